// Stand-in for the Bukkit API of a Minecraft server: what the Spawn plug-in calls, and what the stand-in server needs to run it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    /**
     * Starts null here; Bukkit fills in the server's quit message.
     */
    private String quitMessage;

    public PlayerQuitEvent(Player player) {
        super(player);
    }

    public String getQuitMessage() {
        return quitMessage;
    }

    public void setQuitMessage(String quitMessage) {
        this.quitMessage = quitMessage;
    }
}
