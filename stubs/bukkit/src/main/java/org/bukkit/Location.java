// Stand-in for Bukkit's org.bukkit.Location: not the real Bukkit API.
package org.bukkit;

public class Location {
}
