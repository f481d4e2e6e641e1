// Stand-in for Bukkit's org.bukkit.material.MaterialData: not the real Bukkit API.
package org.bukkit.material;

public class MaterialData {
}
