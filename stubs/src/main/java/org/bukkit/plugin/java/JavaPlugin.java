// Stand-in for the Bukkit API of a Minecraft server: what the Spawn plug-in calls, and what the stand-in server needs to run it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plug-in from a jar or class folder by its plugin.yml, handing the new instance its
 * server, loader and data folder through static fields, then serves its commands and config.yml.
 */
public abstract class JavaPlugin {

    // What the plug-in being made needs before its own fields are set: its server, class loader, plugin.yml and data folder.
    private static Server loadingServer;
    private static URLClassLoader loadingLoader;
    private static Map<String, Object> loadingDescription;
    private static File loadingFolder;

    private final Server server;
    private final URLClassLoader loader;
    private final File configFile;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public JavaPlugin() {
        server = loadingServer;
        loader = loadingLoader;
        configFile = new File(loadingFolder, "config.yml");
        // A plugin.yml without a commands section throws here, whereas Bukkit loads such a
        // plug-in.
        for (Object name : ((Map<?, ?>) loadingDescription.get("commands")).keySet()) {
            commands.put((String) name, new Command((String) name, this));
        }
    }

    /** The server's loader: makes the plug-in of a jar or class folder by its plugin.yml, with its data folder under plugins/. */
    public static JavaPlugin load(Server server, File file, File plugins) throws ReflectiveOperationException, IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
        Map<String, Object> description = read(loader.findResource("plugin.yml"));
        loadingServer = server;
        loadingLoader = loader;
        loadingDescription = description;
        loadingFolder = new File(plugins, (String) description.get("name"));
        return (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            config = new FileConfiguration(configFile.exists() ? read(configFile.toURI().toURL()) : new LinkedHashMap<>(), read(loader.findResource("config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Bukkit logs a failed save; this stub throws UncheckedIOException.
     */
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                configFile.getParentFile().mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static Map<String, Object> read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            Map<String, Object> values = new Yaml().load(in);
            return values == null ? new LinkedHashMap<>() : values;
        }
    }
}
