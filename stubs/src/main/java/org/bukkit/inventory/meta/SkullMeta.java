// Stand-in for the Bukkit API of a Minecraft server: only what the Spawn plug-in calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
