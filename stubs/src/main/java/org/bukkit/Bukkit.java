// Stand-in for the Bukkit API of a Minecraft server: what the Spawn plug-in calls, and what the stand-in server needs to run it.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

    static Server server;

    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(server.players.values());
    }

    public static World getWorld(String name) {
        return server.worlds.get(name);
    }

    /**
     * Exact name only. Bukkit also matches a name by its start.
     */
    public static Player getPlayer(String name) {
        return server.players.get(name);
    }
}
