// Stand-in for Bukkit's org.bukkit.event.Cancellable: not the real Bukkit API.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancelled);
}
