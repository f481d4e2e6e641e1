/*
 * Base for timed punishments that lets the punisher pick an expiry in a nine-slot menu before the
 * punishment is applied. A calendar starts at construction time. Watch items on either side of
 * slot 4 step it back or forward by a month, day, hour or five minutes, and each step relabels the
 * coal item in slot 4 with the new time. Clicking the coal copies the calendar into expire and
 * calls the subclass's execute, which reads expire. Closing the menu unregisters this object's
 * handlers.
 */
package dev.solrenex.sps.punishments;

import dev.solrenex.sps.SimplePunishmentSystem;
import dev.solrenex.sps.util.DateUtils;
import dev.solrenex.sps.util.ItemStackBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class ComplexTimePunishment extends Punishment implements Listener {

    /**
     * Menu that callers open through getInventory. Events are matched against this exact instance,
     * so each punishment has its own menu.
     */
    protected Inventory inventory;
    /**
     * Null until the Execute item is clicked; subclasses read it in execute.
     */
    protected Date expire;
    /**
     * The expiry being edited; only the watch clicks change it.
     */
    private Calendar calendar = GregorianCalendar.getInstance();

    public ComplexTimePunishment(String uuid, String name, String reason, String punisher, String punisherUUID, Date date) {
        super(uuid, name, reason, punisher, punisherUUID, date);
        // Null holder and nine slots, one row.
        inventory = Bukkit.createInventory(null, 9);
        // Items are built before the calendar is set. The first Execute label formats the current
        // time directly, so it matches the calendar's starting point.
        setupInventory();
        // Registers this object so onClick and onClose receive events; it stays registered until
        // this menu is closed.
        Bukkit.getPluginManager().registerEvents(this, SimplePunishmentSystem.getRunningInstance());
        // All steps start from the moment the punishment is created.
        calendar.setTime(new Date(System.currentTimeMillis()));
    }

    /**
     * Slots 0 to 3 subtract, slot 4 executes and slots 5 to 8 add, with the largest steps
     * outermost. onClick matches on these display names, so renaming an item here needs the
     * matching change there.
     */
    private void setupInventory() {
        inventory.setItem(0, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "-1 Month").getItem());
        inventory.setItem(1, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "-1 Day").getItem());
        inventory.setItem(2, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "-1 Hour").getItem());
        inventory.setItem(3, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "-5 Minutes").getItem());
        // Execute button; its name carries the chosen time as formatted by DateUtils.convert.
        inventory.setItem(4, new ItemStackBuilder(new ItemStack(Material.COAL)).withName(ChatColor.RED + "Execute " + DateUtils.convert(new Date(System.currentTimeMillis()))).withLore(new ArrayList<String>() {
            {
                add(ChatColor.GRAY + "Negative time differences won't take any effect");
            }
        }).getItem());
        inventory.setItem(5, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "+5 Minutes").getItem());
        inventory.setItem(6, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "+1 Hour").getItem());
        inventory.setItem(7, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "+1 Day").getItem());
        inventory.setItem(8, new ItemStackBuilder(new ItemStack(Material.WATCH)).withName(ChatColor.GREEN + "+1 Month").getItem());
    }

    /**
     * HIGH priority with ignoreCancelled, so clicks another handler already cancelled are skipped.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onClick(InventoryClickEvent event) {

        // Only clicks inside this menu count; clicks in the player's own inventory are ignored.
        if (inventory.equals(event.getClickedInventory())) {
            // Cancelled so that no item can be taken out or moved.
            event.setCancelled(true);

            // Branches are tried in order by substring of the display name, and only this first
            // test includes the green colour code. Example: from the creation time, clicking +1
            // Hour twice and then -5 Minutes gives one hour fifty-five minutes later.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GREEN + "-1 Month")) {
                calendar.add(Calendar.MONTH, (-1));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains("-1 Day")) {
                calendar.add(Calendar.DAY_OF_MONTH, (-1));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains("-1 Hour")) {
                calendar.add(Calendar.HOUR, (-1));
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains("-5 Minutes")) {
                calendar.add(Calendar.MINUTE, (-5));
            } else if (event.getCurrentItem().getType().equals(Material.COAL)) {
                // Copies the calendar into expire before execute reads it.
                this.expire = new Date(calendar.getTimeInMillis());
                execute();
                event.getWhoClicked().closeInventory();
                event.getWhoClicked().sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GREEN + "SPS" + ChatColor.DARK_RED + "]" + ChatColor.DARK_AQUA + " Success! Option executed!");
                // Returns early so that the relabel step below does not put the button back into a
                // closed menu.
                return;
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains("+5 Minutes")) {
                calendar.add(Calendar.MINUTE, 5);
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains("+1 Hour")) {
                calendar.add(Calendar.HOUR, 1);
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains("+1 Day")) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains("+1 Month")) {
                calendar.add(Calendar.MONTH, 1);
            }

            // Any watch click relabels, even one whose name matched none of the branches above.
            if (event.getCurrentItem().getType().equals(Material.WATCH)) {
                // Removes every coal stack from the menu before the fresh one is placed in slot 4.
                this.inventory.remove(Material.COAL);
                inventory.setItem(4, new ItemStackBuilder(new ItemStack(Material.COAL)).withName(ChatColor.RED + "Execute " + DateUtils.convert(new Date(calendar.getTimeInMillis()))).withLore(new ArrayList<String>() {
                    {
                        add(ChatColor.GRAY + "Negative time differences won't take any effect");
                    }
                }).getItem());
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // Compares against the closed inventory, so closing any other inventory keeps the handlers
        // registered.
        if (inventory.equals(event.getInventory())) {
            // Unregisters every handler of this object; after this the menu no longer reacts to
            // clicks.
            HandlerList.unregisterAll(this);
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Date getExpire() {
        return this.expire;
    }
}
