// Stand-in for the Bukkit API of a Minecraft server: only what the Spawn plug-in calls.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, REDSTONE, SKULL_ITEM, STAINED_GLASS_PANE, WOOL
}
