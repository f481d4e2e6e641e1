/*
 * Warns an online player: execute sends the target an attention line and a line with the reason,
 * plays a sound at their location, then confirms to the issuing player.
 */
package dev.solrenex.sps.punishments;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class WarnPunishment extends SimplePunishment {

    public WarnPunishment(String uuid, String name, String reason, Player executor) {
        super(uuid, name, reason, executor);
    }

    @Override
    public void execute() {
        // The uuid string must parse as a UUID or fromString throws; an absent or offline target
        // ends the call early, so the executor gets no confirmation either.
        if (Bukkit.getPlayer(UUID.fromString(uuid)) == null || !Bukkit.getPlayer(UUID.fromString(uuid)).isOnline()) {
            return;
        }
        Bukkit.getPlayer(UUID.fromString(uuid)).sendMessage(prefix + ChatColor.DARK_RED + ChatColor.BOLD + " ATTENTION");
        Bukkit.getPlayer(UUID.fromString(uuid)).sendMessage(prefix + ChatColor.RED + " You have been warned! \n" + ChatColor.DARK_AQUA + " Reason: " + ChatColor.YELLOW + reason);
        Bukkit.getPlayer(UUID.fromString(uuid)).playSound(Bukkit.getPlayer(UUID.fromString(uuid)).getLocation(), Sound.WITHER_DEATH, 1, 1);
        executor.sendMessage(prefix + ChatColor.DARK_AQUA + " Player warned!");
    }
}
