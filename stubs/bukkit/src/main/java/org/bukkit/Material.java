// Stand-in for Bukkit's org.bukkit.Material: not the real Bukkit API.
package org.bukkit;

public enum Material {
    ANVIL, GOLD_BOOTS, PAPER, WATCH, GOLD_RECORD, DIAMOND, THIN_GLASS, BARRIER, COAL
}
