/*
 * Handles /spsu. A player holding sps.undo.opengui who gives exactly one name gets an UndoGUI for
 * the UUID Bukkit resolves from that name. Every other case gets a red message and returns false.
 */
package dev.solrenex.sps.commands;

import dev.solrenex.sps.gui.UndoGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UndoCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender instanceof Player && commandSender.hasPermission("sps.undo.opengui")) {
            if(args.length == 1){
                // UndoGUI opens itself in its constructor, so building it is all that is needed
                // here.
                new UndoGUI((Player) commandSender, Bukkit.getOfflinePlayer(args[0]).getUniqueId().toString());
                return true;
            }else {
                commandSender.sendMessage(ChatColor.DARK_RED + "Please provide a name");
                return false;
            }

        }else {
            commandSender.sendMessage(ChatColor.DARK_RED + "Insufficient permissions");

            // Returning false also makes Bukkit print the command's usage text.
            return false;
        }
    }
}
