// Stand-in for Bukkit's org.bukkit.Bukkit: not the real Bukkit API. It hands on to the stand-in server.
package org.bukkit;

import dev.solrenex.standin.StandInInventory;
import dev.solrenex.standin.StandInPlayer;
import dev.solrenex.standin.StandInServer;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static StandInServer server;

    private Bukkit() {
    }

    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static Inventory createInventory(InventoryHolder owner, int size) {
        return createInventory(owner, size, "Chest");
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped, so the inventory keeps no holder, while Bukkit's inventory gives
        // the owner back from getHolder.
        return new StandInInventory(size, title);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new StandInPlayer(server, name, false);
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static Player getPlayer(UUID uuid) {
        return server.getPlayer(uuid);
    }
}
