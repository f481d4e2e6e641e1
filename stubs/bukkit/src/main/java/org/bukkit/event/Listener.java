// Stand-in for Bukkit's org.bukkit.event.Listener: not the real Bukkit API.
package org.bukkit.event;

public interface Listener {
}
