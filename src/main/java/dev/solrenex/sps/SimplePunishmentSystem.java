/*
 * Bukkit plugin entry point that keeps the punishment records in one YamlConfiguration backed by
 * punishments.yml in the plugin's data folder. onEnable stores the instance in a static field,
 * binds and loads that file, then registers the chat and login listeners and the /sps and /spsu
 * executors. The static helpers reach the shared config through getRunningInstance. They can
 * reload it from disk, log with a prefix, or write one entry by reloading, setting and saving in
 * that order. Those helpers work only after onEnable has set runningInstance.
 */
package dev.solrenex.sps;

import dev.solrenex.sps.commands.PunishCommand;
import dev.solrenex.sps.commands.UndoCommand;
import dev.solrenex.sps.listener.PlayerAsyncChatListener;
import dev.solrenex.sps.listener.PlayerLoginListener;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SimplePunishmentSystem extends JavaPlugin {

    /**
     * Set first thing in onEnable and null before it, so no static helper may run earlier.
     */
    private static SimplePunishmentSystem runningInstance;
    /**
     * In-memory copy shared by the GUIs and listeners; the shown GUIs reload it before reading and
     * save it after changing it.
     */
    private YamlConfiguration punishments;
    private File punishmentsFileName;


    @Override
    public void onEnable(){
        runningInstance = this;
        // Resolves to <data folder>/punishments.yml.
        punishmentsFileName = new File(getDataFolder() + File.separator + "punishments.yml");
        //Load the punishments file and save it right away so it exists on the first run
        punishments = YamlConfiguration.loadConfiguration(punishmentsFileName);
        try {
            if (!punishmentsFileName.exists()) {
                punishments.save(punishmentsFileName);
            }
        }catch (IOException e){
            // A failed first save is only printed; enabling carries on with the in-memory config.
            e.printStackTrace();
        }

        Bukkit.getPluginManager().registerEvents(new PlayerAsyncChatListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerLoginListener(), getRunningInstance());

        getCommand("sps").setExecutor(new PunishCommand());
        getCommand("spsu").setExecutor(new UndoCommand());
    }

    /**
     * Re-reads the file into the same shared object. Returns true on success; on a read or YAML
     * parse error it prints the trace and returns false.
     */
    public static boolean reloadPunishments(){
        try {
            getRunningInstance().getPunishments().load(getRunningInstance().getPunishmentsFileName());
            return true;
        }catch (IOException | InvalidConfigurationException e){
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Reloads, then sets, then saves, so entries other code wrote to the file since the last load
     * are kept. entryPath is a dotted path such as "banned.<uuid>", and a null entry removes that
     * path.
     */
    public static void createPunishmentEntry(String entryPath, Object entry){
        //Saving what could not be read back would overwrite the file and every punishment in it
        if (!reloadPunishments()) {
            return;
        }
        getRunningInstance().getPunishments().set(entryPath, entry);


        try {
            // A failed save is only printed; the change stays in memory until the next reload
            // replaces it.
            getRunningInstance().getPunishments().save(getRunningInstance().getPunishmentsFileName());
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public static void log(Level level, String message){
        // Goes to the server logger rather than the plugin logger, so the "[SPS] " tag is added by
        // hand.
        Bukkit.getLogger().log(level, "[SPS] " + message);
    }

    public static SimplePunishmentSystem getRunningInstance() {
        return runningInstance;
    }

    public YamlConfiguration getPunishments() {
        return punishments;
    }

    public File getPunishmentsFileName() {
        return punishmentsFileName;
    }
}
