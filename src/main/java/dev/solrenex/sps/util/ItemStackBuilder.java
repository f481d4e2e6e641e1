/*
 * Chains edits onto a given ItemStack, holding its ItemMeta and setting it back on the item after
 * each name or lore change.
 */
package dev.solrenex.sps.util;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStackBuilder {

    private ItemStack item;
    private ItemMeta meta;

    /**
     * The passed stack itself is the one edited and returned, not a copy.
     */
    public ItemStackBuilder(ItemStack offsetItem) {
        this.item = offsetItem;
        this.meta = item.getItemMeta();
        this.item.setItemMeta(meta);
    }

    public ItemStackBuilder withName(String name) {
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return this;
    }

    /**
     * Data goes onto the item directly, without touching the held meta.
     */
    public ItemStackBuilder withData(MaterialData data) {
        item.setData(data);
        return this;
    }

    public ItemStackBuilder withLore(List<String> lore) {
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemMeta getMeta() {
        return meta;
    }
}
