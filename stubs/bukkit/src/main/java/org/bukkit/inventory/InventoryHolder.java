// Stand-in for Bukkit's org.bukkit.inventory.InventoryHolder: not the real Bukkit API.
package org.bukkit.inventory;

public interface InventoryHolder {
}
