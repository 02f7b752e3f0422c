// Stand-in for the Bukkit API of a Minecraft server: what the Spawn plug-in calls, and what the stand-in server needs to run it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {

    private final Player player;

    public PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
