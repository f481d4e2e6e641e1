// Stand-in for Bukkit's org.bukkit.entity.Player: not the real Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

    void kickPlayer(String message);

    boolean isOnline();

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
