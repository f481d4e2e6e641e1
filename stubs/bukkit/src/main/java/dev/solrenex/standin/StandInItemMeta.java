// Stand-in for the ItemMeta that a Minecraft server gives an item: not the real server.
package dev.solrenex.standin;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {

    private String displayName;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    /**
     * Lore is ignored here; Bukkit's ItemMeta stores it.
     */
    @Override
    public void setLore(List<String> lore) {
    }
}
