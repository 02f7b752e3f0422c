// Stand-in for the Bukkit API of a Minecraft server: only what the Spawn plug-in calls.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
