// Stand-in for the Bukkit API of a Minecraft server: what the Spawn plug-in calls, and what the stand-in server needs to run it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command that a plug-in's plugin.yml declares; its executor is the plug-in until another is set. */
public class Command {

    private final String name;
    private JavaPlugin executor;

    public Command(String name, JavaPlugin executor) {
        this.name = name;
        this.executor = executor;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(JavaPlugin executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // A false result sends no usage line, unlike Bukkit.
        return executor.onCommand(sender, this, label, args);
    }
}
