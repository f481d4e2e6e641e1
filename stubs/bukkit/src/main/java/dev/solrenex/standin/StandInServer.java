// Stand-in for the Minecraft server that hosts a Bukkit plugin: not the real server, only its part for this plugin.
// It loads the plugin that plugin.yml on the classpath names, hands events to the listeners, and lets players
// log in, type commands, click inventory slots and chat. Its main reads those actions from standard input:
//   join <name> [op] | cmd <name> <command> [args...] | click <name> <slot> | chat <name> <text...>
package dev.solrenex.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager {

    private static class RegisteredHandler {
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        private RegisteredHandler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }

    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final List<RegisteredHandler> handlers = new ArrayList<>();
    private final Map<UUID, StandInPlayer> online = new LinkedHashMap<>();
    private final JavaPlugin plugin;

    // Loads and enables the plugin as a server does, with its data folder below pluginsFolder.
    @SuppressWarnings("unchecked")
    public StandInServer(File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> commands = new HashMap<>();
        for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
            commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
        }
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    public Logger getLogger() {
        return logger;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods, inherited ones included, are looked at, and the plugin argument is
        // ignored; Bukkit also registers handlers that the listener's class declares non-public.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new RegisteredHandler(listener, method));
            }
        }
    }

    public void unregisterAll(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    // Calls the handlers that take this event, LOWEST priority first, over a copy: handlers may register more.
    public <T> T callEvent(T event) {
        List<RegisteredHandler> current = new ArrayList<>(handlers);
        current.sort(Comparator.comparing(handler -> handler.annotation.priority()));
        for (RegisteredHandler handler : current) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)
                    || handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException e) {
                logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause());
            }
        }
        return event;
    }

    public StandInPlayer join(String name, boolean op) {
        StandInPlayer player = new StandInPlayer(this, name, op);
        PlayerLoginEvent event = callEvent(new PlayerLoginEvent(player));
        if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
            online.put(player.getUniqueId(), player);
            // Only the login event is fired; Bukkit follows an allowed login with a join event.
            print(name + " joined");
        } else {
            print(name + " was refused: " + event.getKickMessage());
        }
        return player;
    }

    void quit(StandInPlayer player) {
        online.remove(player.getUniqueId());
    }

    public StandInPlayer getPlayer(String name) {
        // Only the exact name in any case matches, where Bukkit's getPlayer by name also takes an
        // online player whose name starts with it.
        for (StandInPlayer player : online.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public StandInPlayer getPlayer(UUID uuid) {
        return online.get(uuid);
    }

    // Runs the executor that the plugin set for the command; when it returns false, the player gets the usage.
    public void command(StandInPlayer player, String name, String... args) {
        PluginCommand command = plugin.getCommand(name);
        if (command == null) {
            player.sendMessage("Unknown command");
        } else if (!command.getExecutor().onCommand(player, command, name, args)) {
            // The usage goes out as one message exactly as written, where Bukkit replaces
            // <command> with the label and sends each line of it on its own.
            player.sendMessage(command.getUsage());
        }
    }

    // Slots count as a server's raw slots do: the open inventory first, then the player's own; -999 is outside.
    public void click(StandInPlayer player, int slot) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) {
            print(player.getName() + " has no inventory open");
        } else {
            Inventory clicked = slot < 0 ? null : slot < inventory.getSize() ? inventory : player.getInventory();
            ItemStack item = clicked == null ? null : clicked.getItem(clicked == inventory ? slot : slot - inventory.getSize());
            callEvent(new InventoryClickEvent(player, clicked, item));
        }
    }

    public void chat(StandInPlayer player, String message) {
        // The event is built from the player alone and the printed line is always the given
        // message, so handlers cannot change it; Bukkit prints the event's message in its format
        // after the handlers ran.
        if (!callEvent(new AsyncPlayerChatEvent(player)).isCancelled()) {
            print("<" + player.getName() + "> " + message);
        }
    }

    void print(String line) {
        out.println(ChatColor.stripColor(line));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+", 3);
            if (words.length < 2) {
                continue;
            }
            StandInPlayer player = server.getPlayer(words[1]);
            try {
                if (words[0].equals("join")) {
                    server.join(words[1], words.length > 2 && words[2].equals("op"));
                } else if (player == null) {
                    server.print(words[1] + " is not online");
                } else if (words[0].equals("cmd") && words.length > 2) {
                    String[] command = words[2].split("\\s+");
                    server.command(player, command[0], Arrays.copyOfRange(command, 1, command.length));
                } else if (words[0].equals("click") && words.length > 2) {
                    server.click(player, Integer.parseInt(words[2]));
                } else if (words[0].equals("chat") && words.length > 2) {
                    server.chat(player, words[2]);
                } else {
                    server.print("Unknown action: " + line);
                }
            } catch (RuntimeException e) {
                server.print("Could not run \"" + line + "\": " + e);
            }
        }
    }
}
