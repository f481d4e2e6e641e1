// Stand-in for Bukkit's org.bukkit.configuration.InvalidConfigurationException: not the real Bukkit API.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
