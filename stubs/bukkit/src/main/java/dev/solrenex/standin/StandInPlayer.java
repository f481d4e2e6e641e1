// Stand-in for the Player that a Minecraft server gives a plugin: not the real server.
// An op has every permission, another player none; what the player sees is printed by the server.
package dev.solrenex.standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {

    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final Inventory inventory = new StandInInventory(36, "container.inventory");
    private Inventory openInventory;

    public StandInPlayer(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored: an op has every permission and anyone else none, where
        // Bukkit also goes by each permission's default and the player's attachments.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("to " + name + ": " + message);
    }

    @Override
    public void openInventory(Inventory inventory) {
        fireClose();
        openInventory = inventory;
        server.print(name + " opened \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                String itemName = item.getItemMeta().getDisplayName();
                server.print("  " + slot + ": " + item.getType() + (itemName == null ? "" : " " + itemName));
            }
        }
    }

    @Override
    public void closeInventory() {
        fireClose();
        openInventory = null;
        server.print(name + " closed the inventory");
    }

    private void fireClose() {
        if (openInventory != null) {
            server.callEvent(new InventoryCloseEvent(openInventory));
        }
    }

    /**
     * Gives the open Inventory, or null when none is open, unlike Bukkit, which gives an
     * InventoryView that is never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    // The player's own inventory, below the one that is open.
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void kickPlayer(String message) {
        server.quit(this);
        server.print(name + " was kicked: " + message);
    }

    @Override
    public boolean isOnline() {
        return server.getPlayer(uuid) == this;
    }

    @Override
    public Location getLocation() {
        return new Location();
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print(name + " hears " + sound);
    }
}
