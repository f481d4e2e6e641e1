/*
 * Records a permanent ban under "banned.<uuid>" through createPunishmentEntry and kicks the player
 * if they are online. PlayerLoginListener reads these same keys at every later login and refuses
 * entry while they exist.
 */
package dev.solrenex.sps.punishments;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.util.DateUtils;

import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class PermanentBanPunishment extends Punishment {

    public PermanentBanPunishment(String uuid, String name, String reason, String punisher, String punisherUUID, Date date) {
        super(uuid, name, reason, punisher, punisherUUID, date);
    }

    @Override
    public void execute() {

        // Five keys go under the player's section: name, reason, formatted date, and the
        // punisher's name and UUID.
        SimplePunishmentSystem.createPunishmentEntry("banned." + this.uuid + ".name", this.name);
        SimplePunishmentSystem.createPunishmentEntry("banned." + this.uuid + ".reason", this.reason);
        // Stored as text via DateUtils.convert; the login listener shows it as stored.
        SimplePunishmentSystem.createPunishmentEntry("banned." + this.uuid + ".date", DateUtils.convert(this.date));
        SimplePunishmentSystem.createPunishmentEntry("banned." + this.uuid + ".punishedby.name", this.punisher);
        SimplePunishmentSystem.createPunishmentEntry("banned." + this.uuid + ".punishedby.uuid", this.punisherUUID);

        // An offline player is only recorded and is refused at their next login instead.
        if (Bukkit.getPlayer(UUID.fromString(this.uuid)) != null && Bukkit.getPlayer(UUID.fromString(this.uuid)).isOnline()) {
            // The reason is read back from the store under the key written above, not taken from
            // the field.
            Bukkit.getPlayer(UUID.fromString(this.uuid)).kickPlayer(ChatColor.DARK_RED + "You are permanently banned from this server \n"+ ChatColor.DARK_AQUA + "[" + ChatColor.YELLOW + DateUtils.convert(this.date) +ChatColor.DARK_AQUA + "]" + "\n\n" +
                    ChatColor.DARK_AQUA + "Reason: " + ChatColor.YELLOW + SimplePunishmentSystem.getRunningInstance().getPunishments().get("banned."+this.uuid +".reason") + "\n" + ChatColor.GRAY  +
                    "-----------------------------------------------" + "\n" + ChatColor.RED + "Please consider contacting the server's moderation, if you believe this is in error");
        }
    }
}
