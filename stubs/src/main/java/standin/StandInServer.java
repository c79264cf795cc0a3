/*
 * Stand-in for a Bukkit server, which can't be had here: not a game server. It loads one plug-in
 * (a jar, or a classes folder) with its plugin.yml, calls onEnable, then plays the server's part
 * from typed lines, one action a line, until "stop" or the end of input:
 *   join <Name> | op <Name> | perm <Name> <node> | <Name> /<command> [args] | click <Name> <slot> | stop
 * Any other line is a command typed at the console.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final PrintStream out;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar standin-server.jar <plugin jar>");
            System.exit(2);
        }
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        StandInServer server = new StandInServer(new File(args[0]), new File("plugins"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (server.run(line == null ? "stop" : line));
    }

    /** Loads the plug-in from its jar or classes folder, its data in pluginsFolder/<name>/, and enables it. */
    @SuppressWarnings("unchecked")
    public StandInServer(File pluginFile, File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, properties) ->
                commands.put(name.toLowerCase(), new PluginCommand(name, (String) properties.get("usage"))));

        Bukkit.setServer(this);
        pluginsFolder.mkdirs();
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
        // onLoad is never called here, unlike Bukkit, which calls it on each plug-in before
        // enabling it.
        plugin.onEnable();
    }

    /** Plays one typed line; false after "stop", which disables the plug-in. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("stop")) {
                plugin.onDisable();
                return false;
            } else if (words[0].equals("join") && words.length == 2) {
                StandInPlayer player = player(words[1]);
                player.online = true;
                fire(new PlayerJoinEvent(player));
            } else if (words[0].equals("op") && words.length == 2) {
                player(words[1]).op = true;
            } else if (words[0].equals("perm") && words.length == 3) {
                player(words[1]).permissions.add(words[2]);
            } else if (words[0].equals("click") && words.length == 3) {
                click(online(words[1]), Integer.parseInt(words[2]));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                dispatch(online(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else if (!words[0].isEmpty()) {
                dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        } catch (RuntimeException exception) {
            out.println("Error: " + exception);
        }
        return true;
    }

    private StandInPlayer player(String name) {
        return players.computeIfAbsent(name, key -> new StandInPlayer(key, out));
    }

    private StandInPlayer online(String name) {
        StandInPlayer player = players.get(name);
        if (player == null || !player.online) {
            throw new IllegalStateException(name + " is not online");
        }
        return player;
    }

    private void dispatch(CommandSender sender, String label, String[] args) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, label, args);
        }
    }

    /** A left click; when no listener cancels it, the player picks the item up. */
    private void click(StandInPlayer player, int slot) {
        ChestInventory chest = player.openInventory;
        if (chest == null) {
            throw new IllegalStateException(player.getName() + " has no open inventory");
        }
        InventoryClickEvent event = new InventoryClickEvent(chest, player, chest, slot);
        fire(event);
        ItemStack item = chest.getItem(slot);
        if (!event.isCancelled() && item != null) {
            chest.setItem(slot, null);
            out.println("[" + player.getName() + "] picked up " + item.getType() + " from slot " + slot);
        }
    }

    private void fire(Object event) {
        handlers.forEach((method, listener) -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    // A handler's exception stops the event here and its later handlers, and
                    // surfaces in run as an error line; Bukkit logs it and goes on to the
                    // remaining handlers.
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + ": " + exception.getCause(), exception.getCause());
                }
            }
        });
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods with one parameter are taken, and the owner, priority and
        // ignoreCancelled are ignored, so handlers run in registration order and see cancelled
        // events; Bukkit also takes declared non-public methods, sorts handlers by priority and
        // skips cancelled events for those marked ignoreCancelled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.put(method, listener);
            }
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Player getPlayerExact(String name) {
        for (StandInPlayer player : players.values()) {
            if (player.online && player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new ChestInventory(size, title);
    }
}
