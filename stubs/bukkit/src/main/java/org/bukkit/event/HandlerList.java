// Stand-in for Bukkit's org.bukkit.event.HandlerList: not the real Bukkit API. It hands on to the stand-in server.
package org.bukkit.event;

import dev.solrenex.standin.StandInServer;

import org.bukkit.Bukkit;

public class HandlerList {

    public static void unregisterAll(Listener listener) {
        ((StandInServer) Bukkit.getPluginManager()).unregisterAll(listener);
    }
}
