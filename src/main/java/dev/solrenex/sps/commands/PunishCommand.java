/*
 * Opens a PunishGUI for the first argument as player, with the remaining arguments as reason, but
 * only for a player holding sps.punish.opengui. Otherwise it sends a red message and returns
 * false, and on false the server also sends the command's usage.
 */
package dev.solrenex.sps.commands;

import dev.solrenex.sps.gui.PunishGUI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PunishCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender instanceof Player && commandSender.hasPermission("sps.punish.opengui")) {
            if(args.length >= 2){
                String reason = "";
                for (int i = 1; i < args.length; i++) {
                    // Each word gets a leading space, so the args Griefer, griefing, the give the
                    // reason " griefing the".
                    reason += " " + args[i];
                }
                ((Player) commandSender).openInventory(new PunishGUI(args[0], reason).getInventory());
                return true;
            }else {
                commandSender.sendMessage(ChatColor.DARK_RED + "Please provide a name and a reason");
                return false;
            }

        }else {
            commandSender.sendMessage(ChatColor.DARK_RED + "Insufficient permissions");

            return false;
        }
    }
}
