/*
 * Shared state and contract for all punishments: target UUID and name, reason, punisher name and
 * UUID, date, and a chat prefix. Subclasses implement execute to record or apply the punishment.
 */
package dev.solrenex.sps.punishments;

import dev.solrenex.sps.SimplePunishmentSystem;

import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

public abstract class Punishment implements Listener {

    protected String uuid;
    protected String name;
    protected String reason;
    protected String punisher;
    protected String punisherUUID;
    protected Date date;
    /**
     * Colour-coded tag placed before messages sent to players.
     */
    protected String prefix = ChatColor.DARK_RED + "[" + ChatColor.GREEN + "SPS" + ChatColor.DARK_RED + "]";

    /**
     * Fields are stored as given, without checks; SimplePunishment passes null for punisher,
     * punisherUUID and date.
     */
    public Punishment(String uuid, String name, String reason, String punisher, String punisherUUID, Date date) {
        this.uuid = uuid;
        this.name = name;
        this.reason = reason;
        this.punisher = punisher;
        this.punisherUUID = punisherUUID;
        this.date = date;
        // Registers each instance as an event listener with the running plugin, so that plugin
        // instance must be available before any punishment is built.
        Bukkit.getPluginManager().registerEvents(this, SimplePunishmentSystem.getRunningInstance());
    }

    public abstract void execute();

    public String getUuid() {
        return this.uuid;
    }

    public String getName() {
        return this.name;
    }

    public String getReason() {
        return this.reason;
    }

    public String getPunisher() {
        return this.punisher;
    }

    public String getPunisherUUID() {
        return this.punisherUUID;
    }

    public Date getDate() {
        return this.date;
    }
}
