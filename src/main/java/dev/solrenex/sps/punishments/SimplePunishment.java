/*
 * Punishments that act at once for a live executor instead of storing punisher details; punisher,
 * punisherUUID and date stay null.
 */
package dev.solrenex.sps.punishments;

import org.bukkit.entity.Player;

public abstract class SimplePunishment extends Punishment {

    /**
     * Player who is told when the punishment cannot be applied.
     */
    protected Player executor;

    public SimplePunishment(String uuid, String name, String reason, Player executor) {
        super(uuid, name, reason, null, null, null);
        this.executor = executor;
    }

    @Override
    public abstract void execute();

    public Player getExecutor() {return this.executor;}

}
