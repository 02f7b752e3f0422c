// Stand-in for a Minecraft server running the Bukkit API: it loads plug-in jars by their plugin.yml,
// and typed lines on standard input act as players. It prints every effect.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<String, World> worlds = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender(this, "Konsole");
    private final File folder;
    private final PrintStream out;

    /** A server whose plug-ins keep their data under folder/plugins/. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        worlds.put("world", new World("world"));
        // Each new server replaces the last one, so every test starts fresh. Bukkit refuses to set
        // its server a second time.
        Bukkit.server = this;
    }

    /** Starts the plug-in jars given, in the working directory, and reads typed lines until the input ends. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), out);
        for (String jar : args) {
            server.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                out.println("Fehler: " + e);
            }
        }
    }

    /** Loads and enables the plug-in of a jar or class folder. */
    public void load(File file) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(this, file, new File(folder, "plugins"));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void print(String line) {
        out.println(line);
    }

    /** Runs a command line without its slash for the sender; false, with a word to the sender, when no plug-in declares it. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // Only plug-in commands are looked up. Bukkit's server also has built-in commands of its
        // own.
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        sender.sendMessage("Unbekannter Befehl");
        return false;
    }

    /** One typed line: join NAME [op], quit NAME, NAME move WORLD X Y Z, NAME /COMMAND [ARGS...], NAME click SLOT. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = players.get(words[0]);
        if (line.isBlank()) {
            return;
        }
        if (words[0].equals("join") && (words.length == 2 || words.length == 3 && words[2].equals("op"))) {
            join(words[1], words.length == 3);
        } else if (words[0].equals("quit") && words.length == 2 && players.containsKey(words[1])) {
            quit(players.get(words[1]));
        } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
            player.performCommand(String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1));
        } else if (player != null && words.length == 6 && words[1].equals("move") && Arrays.stream(words, 3, 6).allMatch(word -> word.matches("-?\\d+(\\.\\d+)?"))) {
            worlds.putIfAbsent(words[2], new World(words[2]));
            player.setLocation(new Location(worlds.get(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
        } else if (!(player != null && words.length == 3 && words[1].equals("click") && words[2].matches("\\d+") && player.click(Integer.parseInt(words[2])))) {
            print("Unlesbar: " + line);
        }
    }

    private void join(String name, boolean op) {
        Player player = new Player(this, name, op, new Location(worlds.get("world"), 0, 64, 0));
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player);
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            print(event.getJoinMessage());
        }
    }

    /** The player leaves; a kicked player too. */
    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player);
        pluginManager.callEvent(event);
        players.remove(player.getName());
        if (event.getQuitMessage() != null) {
            print(event.getQuitMessage());
        }
    }
}
