// Stand-in for the Bukkit API of a Minecraft server: what the Spawn plug-in calls, and what the stand-in server needs to run it.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, REDSTONE, SKULL_ITEM, STAINED_GLASS_PANE, WOOL
}
