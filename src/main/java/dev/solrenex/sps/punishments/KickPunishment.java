/*
 * Kicks an online player, looked up by UUID, with the given reason. When no such player is online,
 * the executing player is told and their open inventory is closed.
 */
package dev.solrenex.sps.punishments;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class KickPunishment extends SimplePunishment {

    public KickPunishment(String uuid, String name, String reason, Player executor) {
        super(uuid, name, reason, executor);
    }

    @Override
    public void execute() {
        // The uuid field must parse as a UUID, otherwise UUID.fromString throws; a null lookup
        // means the player is offline.
        if (Bukkit.getPlayer(UUID.fromString(this.uuid)) != null && Bukkit.getPlayer(UUID.fromString(this.uuid)).isOnline()) {
            Bukkit.getPlayer(UUID.fromString(this.uuid)).kickPlayer(ChatColor.RED + "You were kicked from the server" + "\n\n" + ChatColor.DARK_AQUA + "Reason:" + "\n" + ChatColor.YELLOW + this.reason);
        } else {
            this.executor.sendMessage(prefix + ChatColor.DARK_AQUA + " SPS could not find any player by the name " + this.name);
            // Closes whatever menu the executor has open.
            this.executor.closeInventory();
        }
    }
}
