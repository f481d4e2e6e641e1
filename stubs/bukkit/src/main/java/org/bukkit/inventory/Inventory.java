// Stand-in for Bukkit's org.bukkit.inventory.Inventory: not the real Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    String getTitle();

    void remove(Material material);
}
