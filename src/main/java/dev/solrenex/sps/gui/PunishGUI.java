/*
 * Single-row punishment menu for one player name and reason. The constructor fills the nine slots,
 * one option item per punishment plus filler panes, and registers the object as a listener. It
 * does not open the inventory; the caller opens getInventory(). Each click anywhere reloads
 * punishments.yml. A click inside this inventory is dispatched by the clicked item's material to a
 * permission-checked branch. Bans and mutes first check for an existing
 * "banned."/"muted."/"tempbanned."/"tempmuted." + UUID key so none is added twice. The temporary
 * options open the punishment's own inventory instead of executing. Closing this inventory
 * unregisters the listener, which ends its life.
 */
package dev.solrenex.sps.gui;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.punishments.KickPunishment;
import dev.solrenex.sps.punishments.PermanentBanPunishment;
import dev.solrenex.sps.punishments.PermanentMutePunishment;
import dev.solrenex.sps.punishments.TempBanPunishment;
import dev.solrenex.sps.punishments.TempMutePunishment;
import dev.solrenex.sps.punishments.WarnPunishment;
import dev.solrenex.sps.util.ItemStackBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PunishGUI implements Listener {

    /**
     * Player name as given; each click resolves it to a UUID with Bukkit.getOfflinePlayer.
     */
    private final String punished;
    //Name of player

    private final String reason;
    //Reason string

    private final Inventory inventory;
    //THE INVENTORY!

    private String prefix = ChatColor.DARK_RED + "[" + ChatColor.GREEN + "SPS" + ChatColor.DARK_RED + "]";

    /**
     * punished and reason must be non-null, since their lengths are read straight away.
     */
    public PunishGUI(String punished, String reason) {
        this.punished = punished;

        this.reason = reason;

        String wrappedReason = reason;

        // Counts only the name plus the reason; the " for" text and the colour code in the title
        // come on top.
        int maxLength = 25;

        // Example: name "Steve" (5) and reason "griefing the spawn area" (23) give 28 > 25, so
        // deltaMaximum is 3. The reason is cut to its first 23 - 6 = 17 characters plus "...", 20
        // in all, making name plus reason exactly 25.
        if (punished.length() + reason.length() > maxLength) {
            int overallLength = punished.length() + reason.length();
            int deltaMaximum = overallLength - maxLength;
            // The kept part shrinks by deltaMaximum + 3 and "..." adds 3 back, so the total always
            // lands on maxLength. This needs the reason to be at least deltaMaximum + 3 characters
            // long for the substring end to stay non-negative.
            wrappedReason = reason.substring(0, reason.length() - (deltaMaximum + 3)) + "...";
        }
        // Nine slots form one chest row; the null holder leaves it unowned, so the listener
        // recognises it only by equals on this exact object.
        this.inventory = Bukkit.createInventory(null, 9, ChatColor.WHITE + punished + " for" + wrappedReason);

        // Slot layout: 2 anvil, 3 gold boots, 4 paper, 5 watch, 6 gold record and 8 diamond are
        // the options, and 0, 1 and 7 are panes. onInventoryClick tells them apart by material
        // alone, so two slots must never share one.
        inventory.setItem(2,
                new ItemStackBuilder(new ItemStack(Material.ANVIL))
                        .withName(ChatColor.DARK_RED + "Permanent Ban")
                        .withLore(new ArrayList<String>() {{
                            add(ChatColor.RED + "--> Bans a player from this server permanently");
                            add(ChatColor.RED + "--> Requires special permission to be undone");
                            add(ChatColor.GRAY + "--> SPS will record every player executing this option");
                        }}).getItem()
        );
        //Permanent Ban

        inventory.setItem(3,
                new ItemStackBuilder(new ItemStack(Material.GOLD_BOOTS))
                        .withName(ChatColor.RED + "Kick")
                        .withLore(new ArrayList<String>() {{
                            add(ChatColor.RED + "--> Kicks an online player");
                            add(ChatColor.RED + "--> Will not be put on record");
                        }}).getItem()
        );
        //Kick

        inventory.setItem(4,
                new ItemStackBuilder(new ItemStack(Material.PAPER))
                        .withName(ChatColor.RED + "Permanent Mute")
                        .withLore(new ArrayList<String>() {{
                            add(ChatColor.RED + "--> Mutes an online player permanently");
                            add(ChatColor.RED + "--> Requires special permission to be undone");
                            add(ChatColor.GRAY + "--> SPS will record every player executing this option");
                        }}).getItem()
        );
        //Perma mute

        inventory.setItem(5,
                new ItemStackBuilder(new ItemStack(Material.WATCH))
                        .withName(ChatColor.RED + "Temporary Ban")
                        .withLore(new ArrayList<String>() {{
                            add(ChatColor.RED + "--> Bans an online player temporary");
                            add(ChatColor.RED + "--> Requires special permission to be undone");
                            add(ChatColor.GRAY + "--> Executing this option will bring up a new GUI for choosing the desired amount of time");
                            add(ChatColor.GRAY + "--> SPS will record every player executing this option");

                        }}).getItem()
        );
        //Timed ban

        inventory.setItem(6,
                new ItemStackBuilder(new ItemStack(Material.GOLD_RECORD))
                        .withName(ChatColor.RED + "Temporary Mute")
                        .withLore(new ArrayList<String>() {{
                            add(ChatColor.RED + "--> Mutes an online player temporary");
                            add(ChatColor.RED + "--> Requires special permission to be undone");
                            add(ChatColor.GRAY + "--> Executing this option will bring up a new GUI for choosing the desired amount of time");
                            add(ChatColor.GRAY + "--> SPS will record every player executing this option");
                        }}).getItem()
        );
        //Timed mute

        inventory.setItem(8,
                new ItemStackBuilder(new ItemStack(Material.DIAMOND))
                        .withName(ChatColor.RED + "Warn")
                        .withLore(new ArrayList<String>() {{
                            add(ChatColor.RED + "--> Warns a player by sending him a message and a sound");
                            add(ChatColor.RED + "--> SPS will not record any data about a warning");
                        }}).getItem()
        );
        //Warn

        inventory.setItem(0, new ItemStack(Material.THIN_GLASS, 1, (short)2));
        // The panes at 0, 1 and 7 use damage value 2 and fill the gaps, so every slot of this
        // inventory holds an item.
        inventory.setItem(1, new ItemStack(Material.THIN_GLASS, 1, (short)2));
        inventory.setItem(7, new ItemStack(Material.THIN_GLASS, 1, (short)2));

        // From here until onInventoryClose unregisters it, this object receives click events for
        // every inventory on the server, not just its own.
        Bukkit.getPluginManager().registerEvents(this, SimplePunishmentSystem.getRunningInstance());
    }

    /**
     * ignoreCancelled skips clicks another handler has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {

        try {
            // Runs before the inventory check, so every click anywhere triggers a disk read while
            // this menu is registered. It lets the contains() checks below see entries written
            // since the last load; a failure is only printed and the handler continues.
            SimplePunishmentSystem.getRunningInstance().getPunishments().load(SimplePunishmentSystem.getRunningInstance().getPunishmentsFileName());
        }catch (IOException | InvalidConfigurationException e){
            e.printStackTrace();
        }

        // Clicks in the player's own lower inventory have a different clicked inventory and fall
        // through untouched.
        if(inventory.equals(event.getClickedInventory())) {
            // Each option branch acts only if the clicker holds its permission. Without it nothing
            // happens, but the click is still cancelled below.
            if(event.getCurrentItem().getType().equals(Material.ANVIL)) {
                if(event.getWhoClicked().hasPermission("sps.punish.ban.permanent")) {
                    // Duplicate guard: a "banned.<uuid>" key means the player is already banned,
                    // and the menu closes with a notice instead.
                    if(!SimplePunishmentSystem.getRunningInstance().getPunishments().contains("banned." + Bukkit.getOfflinePlayer(punished).getUniqueId().toString())) {
                        // Records target UUID and name, reason, executor name and UUID, and the
                        // current time.
                        PermanentBanPunishment banPunishment = new PermanentBanPunishment(Bukkit.getOfflinePlayer(punished).getUniqueId().toString(),punished,reason,event.getWhoClicked().getName(),event.getWhoClicked().getUniqueId().toString(), new Date(System.currentTimeMillis()));
                        banPunishment.execute();
                        event.getWhoClicked().sendMessage(ChatColor.RED + "Banned player " + punished + " because of " + reason);
                        event.getWhoClicked().closeInventory();
                    }else {
                        event.getWhoClicked().closeInventory();
                        event.getWhoClicked().sendMessage(ChatColor.RED + "That player is already banned!");
                    }
                }
            }else if(event.getCurrentItem().getType().equals(Material.GOLD_BOOTS)) {
                if(event.getWhoClicked().hasPermission("sps.punish.kick")) {
                    // Kicking needs the target online; otherwise the executor gets a not-found
                    // message and the menu stays open.
                    if(Bukkit.getPlayer(punished) != null && Bukkit.getPlayer(punished).isOnline()){
                        // Casts getWhoClicked() to Player, since KickPunishment takes the
                        // executing player.
                        KickPunishment kickPunishment = new KickPunishment(Bukkit.getOfflinePlayer(punished).getUniqueId().toString(), punished, reason, (Player) event.getWhoClicked());
                        kickPunishment.execute();
                    }else {
                        event.getWhoClicked().sendMessage(prefix + ChatColor.DARK_AQUA + " SPS could not find any player by the name " + punished);
                    }
                }
            }else if(event.getCurrentItem().getType().equals(Material.PAPER)) {
                if(event.getWhoClicked().hasPermission("sps.punish.mute.permanent")) {
                    // Same duplicate guard as the ban branch, keyed "muted.<uuid>".
                    if(!SimplePunishmentSystem.getRunningInstance().getPunishments().contains("muted." + Bukkit.getOfflinePlayer(punished).getUniqueId().toString())) {
                        PermanentMutePunishment mutePunishment = new PermanentMutePunishment(Bukkit.getOfflinePlayer(punished).getUniqueId().toString(),punished,reason,event.getWhoClicked().getName(),event.getWhoClicked().getUniqueId().toString(),new Date(System.currentTimeMillis()));
                        mutePunishment.execute();
                        event.getWhoClicked().sendMessage(ChatColor.RED + "Muted player " + punished + " because of " + reason);
                        event.getWhoClicked().closeInventory();
                    }else {
                        event.getWhoClicked().closeInventory();
                        event.getWhoClicked().sendMessage(ChatColor.RED + "That player is already muted!");
                    }
                }
            }else if(event.getCurrentItem().getType().equals(Material.WATCH)) {
                if(event.getWhoClicked().hasPermission("sps.punish.ban.temporary")) {
                    //Open up new gui for choosing the duration


                    if(!SimplePunishmentSystem.getRunningInstance().getPunishments().contains("tempbanned." + Bukkit.getOfflinePlayer(punished).getUniqueId().toString())) {
                        // Nothing executes here: the TempBanPunishment is built with the same
                        // fields, and its inventory replaces this one so the duration can be
                        // picked there.
                        TempBanPunishment tempBanPunishment = new TempBanPunishment(Bukkit.getOfflinePlayer(punished).getUniqueId().toString(),punished,reason,event.getWhoClicked().getName(),event.getWhoClicked().getUniqueId().toString(),new Date(System.currentTimeMillis()));
                        event.getWhoClicked().openInventory(tempBanPunishment.getInventory());
                    }else {
                        event.getWhoClicked().closeInventory();
                        event.getWhoClicked().sendMessage(ChatColor.RED + "That player is already banned!");
                    }
                }
            }else if(event.getCurrentItem().getType().equals(Material.GOLD_RECORD)) {
                if(event.getWhoClicked().hasPermission("sps.punish.mute.temporary")) {
                    //Open up new gui for choosing the duration

                    if(!SimplePunishmentSystem.getRunningInstance().getPunishments().contains("tempmuted." + Bukkit.getOfflinePlayer(punished).getUniqueId().toString())) {
                        // Mirrors the temporary ban branch, keyed "tempmuted.<uuid>" and opening
                        // the TempMutePunishment's inventory.
                        TempMutePunishment tempMutePunishment = new TempMutePunishment(Bukkit.getOfflinePlayer(punished).getUniqueId().toString(),punished,reason,event.getWhoClicked().getName(),event.getWhoClicked().getUniqueId().toString(),new Date(System.currentTimeMillis()));
                        event.getWhoClicked().openInventory(tempMutePunishment.getInventory());
                    }else {
                        event.getWhoClicked().closeInventory();
                        event.getWhoClicked().sendMessage(ChatColor.RED + "That player is already muted!");
                    }
                }
            }else if(event.getCurrentItem().getType().equals(Material.DIAMOND)) {
                // Warning needs both the permission and the target online; if either is missing
                // the click does nothing and no log line is written.
                if(event.getWhoClicked().hasPermission("sps.punish.warn") && Bukkit.getPlayer(punished) != null) {
                    WarnPunishment warnPunishment = new WarnPunishment(Bukkit.getOfflinePlayer(punished).getUniqueId().toString(),punished,reason,(Player) event.getWhoClicked());
                    warnPunishment.execute();
                    // The log line is written once execute() returns, whatever that call did.
                    SimplePunishmentSystem.log(Level.INFO,event.getWhoClicked().getName() + " warned / attempted to warn player " + punished);
                    event.getWhoClicked().closeInventory();
                }
            }
            // Stands apart from the else-if chain above and is checked after it, so a barrier item
            // in this inventory closes the menu with a cancel notice.
            if(event.getCurrentItem().getType().equals(Material.BARRIER)) {
                event.getWhoClicked().closeInventory();
                event.getWhoClicked().sendMessage(ChatColor.GREEN + "Operation cancelled");
            }

            // Cancels every click inside this inventory, refused ones included, so no item can be
            // taken out or moved.
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if(inventory.equals(event.getInventory())) {
            // Removes both handlers of this object, so a closed menu stops reloading the file and
            // reacting to clicks.
            HandlerList.unregisterAll(this);
        }
    }

    public String getPunished() {
        return punished;
    }

    public String getReason() {
        return reason;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
