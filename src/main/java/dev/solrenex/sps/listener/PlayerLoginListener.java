/*
 * Decides at login whether a player is barred by a permanent ban or an unexpired timed ban held in
 * the punishments store. After reloading the store, it checks "banned.<uuid>" and then
 * "tempbanned.<uuid>" independently. Each check builds a kick message from the stored date,
 * expiration and reason and sets KICK_BANNED. An expired timed ban is removed, saved to the
 * punishments file and the store reloaded. The login is then allowed unless the permanent check
 * already refused it.
 */
package dev.solrenex.sps.listener;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.util.DateUtils;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {

    @EventHandler
    public void onLogin(PlayerLoginEvent event) {
        // Reloads so that bans written since the last read are seen before the checks.
        SimplePunishmentSystem.reloadPunishments();
        // Section test on the bare path; true whenever the player's banned entry exists.
        if (SimplePunishmentSystem.getRunningInstance().getPunishments().contains("banned."+event.getPlayer().getUniqueId().toString()))
        {
            // Text shown on the disconnect screen. Date and reason are read from the stored entry,
            // so a missing key shows up as "null" in the message.
            event.setKickMessage(ChatColor.DARK_RED + "You are permanently banned from this server \n"+ ChatColor.DARK_AQUA + "[" + ChatColor.YELLOW + SimplePunishmentSystem.getRunningInstance().getPunishments().get("banned."+event.getPlayer().getUniqueId().toString() +".date") +ChatColor.DARK_AQUA + "] " + "\n\n" +
                    ChatColor.DARK_AQUA + "Reason: " + ChatColor.YELLOW + SimplePunishmentSystem.getRunningInstance().getPunishments().get("banned."+event.getPlayer().getUniqueId().toString() +".reason") + "\n" + ChatColor.GRAY  +
                    "-----------------------------------------------" + "\n" + ChatColor.RED + "Please consider contacting the server's moderation, if you believe this is in error");
            // Refuses the login. The later timed-ban check can overwrite the kick message, but it
            // never sets this result back.
            event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
        }

        // Not an else branch: a player with both kinds of ban passes through both checks.
        if (SimplePunishmentSystem.getRunningInstance().getPunishments().contains("tempbanned."+event.getPlayer().getUniqueId().toString())) {
            // The expiration is parsed with DateUtils.parseDate, so it must match what
            // DateUtils.convert wrote; before() is strict. Example: an expiration one hour ahead
            // keeps the ban, while one a minute past goes to the else branch and clears it.
            if (new Date(System.currentTimeMillis()).before(DateUtils.parseDate((String) SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempbanned." + event.getPlayer().getUniqueId().toString() + ".expiration")))) {
                event.setKickMessage(ChatColor.DARK_RED + "You are temporarly banned from this server \n\n" +
                        ChatColor.DARK_AQUA + "Banned at: [" + ChatColor.YELLOW
                        + SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempbanned." + event.getPlayer().getUniqueId().toString() + ".date")
                        + ChatColor.DARK_AQUA +"] " +"\n " + ChatColor.DARK_AQUA + "Banned until: "
                        + ChatColor.DARK_AQUA + "[" + ChatColor.YELLOW
                        + SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempbanned." + event.getPlayer().getUniqueId().toString() + ".expiration") + ChatColor.DARK_AQUA + "]" + "\n\n" +
                        ChatColor.DARK_AQUA + "Reason: " + ChatColor.YELLOW
                        + SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempbanned." + event.getPlayer().getUniqueId().toString() + ".reason") + "\n" +
                        ChatColor.GRAY + "-----------------------------------------------" + "\n" + ChatColor.RED +
                        "Please consider contacting the server's moderation, if you believe this is in error");
                event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
            } else {
                // Protects a permanent ban: without this check, an expired timed ban would turn
                // the KICK_BANNED set above into ALLOWED.
                if (event.getResult() != PlayerLoginEvent.Result.KICK_BANNED) {
                    event.setResult(PlayerLoginEvent.Result.ALLOWED);
                }
                // Null on the section path drops the whole tempbanned entry.
                SimplePunishmentSystem.getRunningInstance().getPunishments().set("tempbanned." + event.getPlayer().getUniqueId().toString(), null);

                SimplePunishmentSystem.log(Level.INFO, "Ban of player " + event.getPlayer().getName() + " UUID: " + event.getPlayer().getUniqueId().toString()
                        + " has just expired");

                try {
                    // Persists the removal to the punishments file; an IOException is only
                    // printed, and the login result stands.
                    SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Reload so the in-memory store matches what was saved.
                SimplePunishmentSystem.reloadPunishments();
            }
        }
    }
}
