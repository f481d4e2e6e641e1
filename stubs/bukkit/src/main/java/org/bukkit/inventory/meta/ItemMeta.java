// Stand-in for Bukkit's org.bukkit.inventory.meta.ItemMeta: not the real Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {

    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);
}
