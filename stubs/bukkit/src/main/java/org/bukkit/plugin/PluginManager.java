// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: not the real Bukkit API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
