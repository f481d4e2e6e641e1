// Stand-in for Bukkit's org.bukkit.command.Command: not the real Bukkit API.
package org.bukkit.command;

public abstract class Command {

    private final String usage;

    /**
     * The argument is the usage here, but Bukkit's constructor takes the name.
     */
    protected Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
