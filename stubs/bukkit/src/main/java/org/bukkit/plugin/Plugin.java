// Stand-in for Bukkit's org.bukkit.plugin.Plugin: not the real Bukkit API.
package org.bukkit.plugin;

public interface Plugin {
}
