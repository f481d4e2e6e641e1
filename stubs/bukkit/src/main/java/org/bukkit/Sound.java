// Stand-in for Bukkit's org.bukkit.Sound: not the real Bukkit API.
package org.bukkit;

public enum Sound {
    WITHER_DEATH
}
