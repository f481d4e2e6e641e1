// Stand-in for Bukkit's org.bukkit.command.CommandSender: not the real Bukkit API.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
