/*
 * Records a timed ban under "tempbanned.<uuid>" with its expiration and kicks the player if they
 * are online. It runs from the menu's Execute button, after ComplexTimePunishment has set expire.
 */
package dev.solrenex.sps.punishments;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.util.DateUtils;

import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class TempBanPunishment extends ComplexTimePunishment {

    public TempBanPunishment(String uuid, String name, String reason, String punisher, String punisherUUID, Date date) {
        super(uuid, name, reason, punisher, punisherUUID, date);
    }

    @Override
    public void execute() {
        SimplePunishmentSystem.createPunishmentEntry("tempbanned." + this.uuid + ".name", this.name);
        SimplePunishmentSystem.createPunishmentEntry("tempbanned." + this.uuid + ".reason", this.reason);
        SimplePunishmentSystem.createPunishmentEntry("tempbanned." + this.uuid + ".date", DateUtils.convert(this.date));
        // expire is formatted with DateUtils.convert. The login listener later parses this text
        // back with DateUtils.parseDate and compares it to the current time.
        SimplePunishmentSystem.createPunishmentEntry("tempbanned." + this.uuid + ".expiration", DateUtils.convert(this.expire));
        SimplePunishmentSystem.createPunishmentEntry("tempbanned." + this.uuid + ".punishedby.name", this.punisher);
        SimplePunishmentSystem.createPunishmentEntry("tempbanned." + this.uuid + ".punishedby.uuid", this.punisherUUID);

        // The online player is looked up by the stored name, while the permanent ban looks the
        // player up by UUID.
        if (Bukkit.getPlayer(this.name) != null && Bukkit.getPlayer(this.name).isOnline()) {
            // Date, expiration and reason are read back from the store under the keys just
            // written. The text matches what PlayerLoginListener shows at later logins while the
            // ban lasts.
            Bukkit.getPlayer(this.name).kickPlayer(ChatColor.DARK_RED + "You are temporarly banned from this server \n\n" + ChatColor.DARK_AQUA + "Banned at: [" + ChatColor.YELLOW
                    + SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempbanned."+this.uuid+".date")
                    + ChatColor.DARK_AQUA +"] " +"\n " + ChatColor.DARK_AQUA + "Banned until: "
                    + ChatColor.DARK_AQUA + "[" + ChatColor.YELLOW
                    + SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempbanned."+this.uuid+".expiration") + ChatColor.DARK_AQUA + "]" + "\n\n" +
                    ChatColor.DARK_AQUA + "Reason: " + ChatColor.YELLOW
                    + SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempbanned."+this.uuid+".reason") + "\n" +
                    ChatColor.GRAY + "-----------------------------------------------" + "\n" + ChatColor.RED +
                    "Please consider contacting the server's moderation, if you believe this is in error");
        }

    }
}
