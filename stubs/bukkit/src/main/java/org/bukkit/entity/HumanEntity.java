// Stand-in for Bukkit's org.bukkit.entity.HumanEntity: not the real Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {

    String getName();

    UUID getUniqueId();

    void openInventory(Inventory inventory);

    void closeInventory();
}
