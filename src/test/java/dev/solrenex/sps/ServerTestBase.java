package dev.solrenex.sps;

import dev.solrenex.standin.StandInPlayer;
import dev.solrenex.standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Starts the plugin in the stand-in server, in a temporary plugins folder, with an op "Mod" and a player "Griefer" online.
public abstract class ServerTestBase {

    /**
     * A fresh folder for each test, so the punishments file starts with no entries.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected final List<String> log = new ArrayList<>();
    protected StandInServer server;
    protected StandInPlayer mod;
    protected StandInPlayer griefer;

    @Before
    public void startServer() throws Exception {
        // Autoflush with UTF-8, so output() sees every printed line straight away.
        server = new StandInServer(plugins.getRoot(), new PrintStream(out, true, "UTF-8"));
        Bukkit.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Only the raw message text is kept, without level or parameters.
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        mod = server.join("Mod", true);
        griefer = server.join("Griefer", false);
    }

    // What the server printed: what players were told, inventories opened and closed, kicks, sounds and chat.
    protected String output() throws Exception {
        return out.toString("UTF-8");
    }

    // Mod types "/sps <player> griefing" and clicks the given slots, in the punish GUI and then in what it opens.
    protected void punish(String player, int... slots) {
        server.command(mod, "sps", player, "griefing");
        for (int slot : slots) {
            server.click(mod, slot);
        }
    }

    protected File punishmentsFile() {
        // The data folder is named after the plugin name in plugin.yml.
        return new File(plugins.getRoot(), "SimplePunishmentSystem/punishments.yml");
    }

    protected YamlConfiguration punishments() {
        // Reloaded on each call, so it shows what the plugin last wrote.
        return YamlConfiguration.loadConfiguration(punishmentsFile());
    }
}
