/*
 * Single-row undo menu for one UUID string, opened on the executing player as soon as it is built.
 * The constructor fills all nine slots with panes and overwrites slots 3 to 6 with one item per
 * reversible punishment type. A click in this inventory is cancelled, punishments.yml is reloaded,
 * and the clicked material picks the record type. With the matching permission, an existing
 * "banned.", "muted.", "tempbanned." or "tempmuted." + UUID key is removed, saved, reloaded and
 * logged. A missing key gives a not-found message instead.
 */
package dev.solrenex.sps.gui;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.util.ItemStackBuilder;

import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UndoGUI implements Listener {

    private final Inventory inventory;

    /**
     * UUID string from UndoCommand; it is the suffix of every key looked up here and is what the
     * messages show, since no name is kept.
     */
    private final String undoUUID;

    private String prefix = ChatColor.DARK_RED + "[" + ChatColor.GREEN + "SPS" + ChatColor.DARK_RED + "]";


    public UndoGUI(Player executor, String undoUUID){
        this.undoUUID = undoUUID;
        // Nine slots with a null holder, so clicks are matched to this menu only by equals on this
        // inventory object.
        this.inventory = Bukkit.createInventory(null,9, "Undo actions");

        // Registered before the inventory opens, so the first click is already seen.
        Bukkit.getPluginManager().registerEvents(this, SimplePunishmentSystem.getRunningInstance());

        // Fills slots 0 to 8 with panes first; slots 3 to 6 are overwritten below, so every slot
        // holds an item.
        for (int i = 0; i <= 8; i++) {
            inventory.setItem(i, new ItemStack(Material.THIN_GLASS));
        }

        inventory.setItem(3, new ItemStackBuilder(new ItemStack(Material.ANVIL)).withName(ChatColor.DARK_RED + "Undo permanent ban").getItem()); //Anvil
        inventory.setItem(4, new ItemStackBuilder(new ItemStack(Material.PAPER)).withName(ChatColor.DARK_RED + "Undo permanent mute").getItem());
        inventory.setItem(5, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.DARK_RED + "Undo temporary ban").getItem());
        inventory.setItem(6, new ItemStackBuilder(new ItemStack(Material.GOLD_RECORD)).withName(ChatColor.DARK_RED + "Undo temporary mute").getItem());

        // Opening happens here, so callers only construct the object.
        executor.openInventory(inventory);
    }

    /**
     * ignoreCancelled skips clicks another handler has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onClick(InventoryClickEvent event){
        if(inventory.equals(event.getClickedInventory())){
            // Cancelled before any branch runs, so no item moves whether or not an action follows.
            event.setCancelled(true);
            // Picks up entries written since the last load, so the contains() checks below see the
            // file's current state.
            SimplePunishmentSystem.reloadPunishments();
            // The four checks are separate ifs, each pairing a material with its own permission. A
            // clicker without the permission gets no action and no message.
            if(event.getCurrentItem().getType().equals(Material.ANVIL) && event.getWhoClicked().hasPermission("sps.undo.ban.permanent")){
                //Unban
                if(SimplePunishmentSystem.getRunningInstance().getPunishments().contains("banned." + undoUUID)){
                    // Setting the path to null removes the key; the save then writes the file
                    // without it.
                    SimplePunishmentSystem.getRunningInstance().getPunishments().set("banned." + undoUUID, null);
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Re-reads the saved file so the shared config matches the disk.
                    SimplePunishmentSystem.reloadPunishments();
                    SimplePunishmentSystem.log(Level.INFO, "Ban of player " + undoUUID + " has just been undone by " + event.getWhoClicked().getName());
                    // Reports the UUID, not a name, because undoUUID is all this menu holds.
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Successfully unbanned " + undoUUID);
                    event.getWhoClicked().closeInventory();
                    // The config is saved and reloaded once more after the menu closes.
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SimplePunishmentSystem.reloadPunishments();
                }else{
                    // Shown when no such key exists, for example when the player was never banned
                    // or the ban was already undone.
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Could not find any punished player by given name and calculated UUID " + undoUUID);
                    event.getWhoClicked().closeInventory();
                }
            }
            // Same remove, save, reload and log steps as the unban branch, for "muted.<uuid>"
            // under sps.undo.mute.permanent.
            if(event.getCurrentItem().getType().equals(Material.PAPER) && event.getWhoClicked().hasPermission("sps.undo.mute.permanent")){
                //Unmute
                if(SimplePunishmentSystem.getRunningInstance().getPunishments().contains("muted." + undoUUID)){
                    SimplePunishmentSystem.getRunningInstance().getPunishments().set("muted." + undoUUID, null);
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SimplePunishmentSystem.reloadPunishments();
                    SimplePunishmentSystem.log(Level.INFO, "Mute of player " + undoUUID + " has just been undone by " + event.getWhoClicked().getName());
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Successfully unmuted " + undoUUID);
                    event.getWhoClicked().closeInventory();
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SimplePunishmentSystem.reloadPunishments();
                }else{
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Could not find any punished player by given name and calculated UUID " + undoUUID);
                    event.getWhoClicked().closeInventory();
                }
            }
            // Temporary undos use the permissions sps.undo.tempban and sps.undo.tempmute, named
            // differently from the permanent ones.
            if(event.getCurrentItem().getType().equals(Material.WATCH)&& event.getWhoClicked().hasPermission("sps.undo.tempban")){
                //Undo timed ban
                if(SimplePunishmentSystem.getRunningInstance().getPunishments().contains("tempbanned." + undoUUID)){
                    // Removes the whole "tempbanned.<uuid>" section, whatever it holds.
                    SimplePunishmentSystem.getRunningInstance().getPunishments().set("tempbanned." + undoUUID, null);
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SimplePunishmentSystem.reloadPunishments();
                    SimplePunishmentSystem.log(Level.INFO, "Tempban of player " + undoUUID + " has just been undone by " + event.getWhoClicked().getName());
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Successfully undone tempban of " + undoUUID);
                    event.getWhoClicked().closeInventory();
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SimplePunishmentSystem.reloadPunishments();
                }else{
                    // Same not-found message as the other branches, since the key under
                    // "tempbanned." was absent.
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Could not find any punished player by given name and calculated UUID " + undoUUID);
                    event.getWhoClicked().closeInventory();
                }
            }
            // Mirrors the temporary ban branch for "tempmuted.<uuid>".
            if(event.getCurrentItem().getType().equals(Material.GOLD_RECORD)&& event.getWhoClicked().hasPermission("sps.undo.tempmute")){
                //Undo timed mute
                if(SimplePunishmentSystem.getRunningInstance().getPunishments().contains("tempmuted." + undoUUID)){
                    // Removes the whole "tempmuted.<uuid>" section, whatever it holds.
                    SimplePunishmentSystem.getRunningInstance().getPunishments().set("tempmuted." + undoUUID, null);
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SimplePunishmentSystem.reloadPunishments();
                    SimplePunishmentSystem.log(Level.INFO, "Tempmute of player " + undoUUID + " has just been undone by " + event.getWhoClicked().getName());
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Successfully undone tempmute of " + undoUUID);
                    event.getWhoClicked().closeInventory();
                    try {
                        SimplePunishmentSystem.getRunningInstance().getPunishments().save(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SimplePunishmentSystem.reloadPunishments();
                }else{
                    event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " Could not find any punished player by given name and calculated UUID " + undoUUID);
                    event.getWhoClicked().closeInventory();
                }
            }
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public String getUndoUUID() {
        return undoUUID;
    }
}
