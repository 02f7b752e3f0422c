// Stand-in for the Bukkit API of a Minecraft server: what the Spawn plug-in calls, and what the stand-in server needs to run it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A player on the stand-in server; an op holds every permission, others none. */
public class Player extends CommandSender {

    private final boolean op;
    private Location location;
    private Inventory open;

    public Player(Server server, String name, boolean op, Location location) {
        super(server, name);
        this.op = op;
        this.location = location;
    }

    /**
     * Ignores the permission name: an op holds every permission and others none, unlike Bukkit's
     * check per permission.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public String getDisplayName() {
        return getName();
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** The player walks there. */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Fires no teleport event and returns nothing, unlike Bukkit's teleport.
     */
    public void teleport(Location location) {
        this.location = location;
        server.print(getName() + " teleportiert: " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
    }

    public boolean performCommand(String command) {
        return server.dispatch(this, command);
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        server.print(getName() + " öffnet " + inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                server.print("  " + slot + " " + meta.getDisplayName() + (meta.getLore() == null ? "" : " | " + String.join(" | ", meta.getLore())));
            }
        }
    }

    public void closeInventory() {
        if (open != null) {
            server.print(getName() + " schließt " + open.getName());
            open = null;
        }
    }

    public void kickPlayer(String message) {
        server.print(getName() + " gekickt: " + message);
        server.quit(this);
    }

    /** The player clicks a slot of the menu it has open; a click that no plug-in cancels takes the item out. */
    public boolean click(int slot) {
        Inventory menu = open;
        if (menu == null || slot < 0 || slot >= menu.getSize()) {
            return false;
        }
        ItemStack item = menu.getItem(slot) == null ? new ItemStack(Material.AIR) : menu.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(this, menu, item);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && item.getType() != Material.AIR) {
            menu.setItem(slot, null);
            server.print(getName() + " nimmt " + item.getItemMeta().getDisplayName());
        }
        return true;
    }
}
