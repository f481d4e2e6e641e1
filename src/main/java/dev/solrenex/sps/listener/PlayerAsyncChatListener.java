/*
 * Blocks chat from players who hold a mute entry in the punishments store and tells them why. Each
 * message first reloads the store, then checks for a permanent mute under "muted.<uuid>". Failing
 * that, it checks for a timed mute under "tempmuted.<uuid>". A timed mute whose expiration has
 * passed is deleted, saved to the punishments file and the store reloaded, and that message is let
 * through.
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
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerAsyncChatListener implements Listener {

    /**
     * Colour-coded tag placed before each line sent to the muted player; same text as the prefix
     * field in Punishment.
     */
    private String prefix = ChatColor.DARK_RED + "[" + ChatColor.GREEN + "SPS" + ChatColor.DARK_RED + "]";

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {

        // Reloads before reading so that entries written since the last message, including by the
        // expiry branch below, are seen; the store comes from the running plugin instance.
        SimplePunishmentSystem.reloadPunishments();
        // contains on the bare "muted.<uuid>" path is true when the player's section exists,
        // whatever keys it holds. The permanent mute is checked first, so a player with both kinds
        // never reaches the timed branch.
        if (SimplePunishmentSystem.getRunningInstance().getPunishments()
                .contains("muted." + event.getPlayer().getUniqueId().toString())) {
            // Cancelling stops the message from being broadcast; the player only gets the notice
            // below.
            event.setCancelled(true);
            event.getPlayer().sendMessage(
                    prefix + ChatColor.DARK_RED + " You have been muted permanently." + "\n" +
                            prefix + ChatColor.DARK_AQUA + " Reason: "
                            + ChatColor.YELLOW +
                            SimplePunishmentSystem.getRunningInstance().getPunishments()
                                    .get("muted." + event.getPlayer().getUniqueId().toString() + ".reason")
                            + "\n" +
                            prefix + ChatColor.DARK_AQUA + " Date: "
                            + ChatColor.YELLOW +
                            SimplePunishmentSystem.getRunningInstance().getPunishments()
                                    .get("muted." + event.getPlayer().getUniqueId().toString() + ".date"));
        } else if (SimplePunishmentSystem.getRunningInstance().getPunishments()
                .contains("tempmuted." + event.getPlayer().getUniqueId().toString())) {
            // Cancelled up front; the expired branch sets it back to false after deleting the
            // entry.
            event.setCancelled(true);

            // The stored expiration is cast to String and parsed by DateUtils.parseDate, so it
            // must be in the form DateUtils.convert writes. before() is strict, so at the exact
            // expiry instant the mute counts as over. Example: an expiration five minutes ahead
            // gives true and the notice; one five minutes past goes to the else branch.
            if (new Date(System.currentTimeMillis()).before(DateUtils.parseDate((String) SimplePunishmentSystem.getRunningInstance().getPunishments().get("tempmuted." + event.getPlayer().getUniqueId().toString() + ".expiration")))) {
                event.getPlayer().sendMessage(
                        prefix + ChatColor.DARK_RED + " You have been muted temporary." + "\n" +
                                prefix + ChatColor.DARK_AQUA + " Reason: "
                                + ChatColor.YELLOW +
                                SimplePunishmentSystem.getRunningInstance().getPunishments()
                                        .get("tempmuted." + event.getPlayer().getUniqueId().toString() + ".reason")
                                + "\n" +
                                prefix + ChatColor.DARK_AQUA + " Muted at: "
                                + ChatColor.YELLOW +
                                SimplePunishmentSystem.getRunningInstance().getPunishments()
                                        .get("tempmuted." + event.getPlayer().getUniqueId().toString() + ".date")
                                + "\n" +
                                prefix + ChatColor.DARK_AQUA + " Muted until: " + ChatColor.YELLOW +
                                SimplePunishmentSystem.getRunningInstance().getPunishments()
                                        .get("tempmuted." + event.getPlayer().getUniqueId().toString() + ".expiration"));
            } else {
                // Setting the section path to null drops the whole tempmuted entry, with its
                // reason, dates and punisher, in one step.
                SimplePunishmentSystem.getRunningInstance().getPunishments()
                        .set("tempmuted." + event.getPlayer().getUniqueId().toString(), null);

                SimplePunishmentSystem.log(Level.INFO, "Mute of player " + event.getPlayer().getName() + " UUID: " + event.getPlayer().getUniqueId().toString()
                + " has just expired");

                // Undoes the cancel above, so this message, sent after expiry, reaches chat.
                event.setCancelled(false);

                try {
                    // Persists the removal to the punishments file before the reload below; a
                    // failed save only prints the stack trace, and the message still goes through.
                    SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Reload after saving so the in-memory store matches what was written.
                SimplePunishmentSystem.reloadPunishments();
            }
        }
    }
}
