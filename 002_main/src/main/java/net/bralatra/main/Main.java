/*
 * Bukkit plugin that keeps one spawn point in the plugin config and lets players reach it and
 * admins manage it through chest menus. /spawn teleports the sender to the stored coordinates,
 * /sendspawn teleports a named online player there, and /setspawn fills three 9-slot menus from
 * the current config and opens the main one. onInvKlick recognises the menus by title and items by
 * display name, then saves or resets the spawn, toggles join/quit messages and spawn-on-join, or
 * reloads the config. onJoin and onLeave read the same config flags. The config file, the cached
 * colour-translated message fields and the two confirmation lists are the shared state, and the
 * settings and configuration menus only get their items once /setspawn has run.
 */
package net.bralatra.main;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Prefix put in front of every chat message the plugin sends to players; unlike the other
	 * texts it is not read from the config.
	 */
	String pr = "§7[§bSpawn§7] ";
	
	Inventory sp = Bukkit.createInventory(null, 9, "§eSetSpawn");
	
	/**
	 * Configuration menu; /setspawn fills it, and onInvKlick finds it by this exact title.
	 */
	Inventory cmenue = Bukkit.createInventory(null, 9, "§bKonfiguration");
	
	/**
	 * Collection taken when the plugin object is constructed; /sendspawn uses it to decide whether
	 * the looked-up target counts as online.
	 */
	Collection<? extends Player> alle = Bukkit.getOnlinePlayers();
	
	/**
	 * Players who clicked SetSpawn once; their next click on it saves the spawn. A player is only
	 * added when absent, so the list holds no duplicates, and only a second click removes them.
	 */
	ArrayList<Player> confirmset = new ArrayList<Player>();
	/**
	 * Same two-click confirmation for DelSpawn, kept separate so a pending set never confirms a
	 * delete.
	 */
	ArrayList<Player> delset = new ArrayList<Player>();
	
	/**
	 * Main menu; it shares its title with sp, so the click handler treats any inventory with this
	 * title the same way. The inventory is a field, so its slots keep their items between
	 * /setspawn calls and all admins open the same instance.
	 */
	Inventory setspawnmenue = Bukkit.createInventory(null, 9, "§eSetSpawn");
	/**
	 * Settings menu, filled by /setspawn and found by title in onInvKlick.
	 */
	Inventory settingsmenue = Bukkit.createInventory(null, 9, "§cSettings");
	
	/**
	 * Message texts are read when the plugin object is constructed, before onEnable runs
	 * loadConfig; the Konfiguration reload button reads them again.
	 */
	String jm = getConfig().getString("Config.joinmessage");
	/**
	 * Turns '&' colour codes into section-sign codes, e.g. "&aWelcome [Player]" becomes "§aWelcome
	 * [Player]"; onJoin replaces [Player] later.
	 */
	String joinmsg = ChatColor.translateAlternateColorCodes('&', jm);
	
	String lm = getConfig().getString("Config.leavemessage");
	/**
	 * Quit text; onLeave fills its [Player] placeholder.
	 */
	String leavemsg = ChatColor.translateAlternateColorCodes('&', lm);
	
	String np = getConfig().getString("Config.nopermission");
	/**
	 * Sent when a player lacks the permission a command needs.
	 */
	String nopermission = ChatColor.translateAlternateColorCodes('&', np);
	
	String ss = getConfig().getString("Config.spawnset");
	/**
	 * Sent when a spawn is needed but the spawn flag is not 1, and also by onJoin in that case.
	 */
	String setspawn = ChatColor.translateAlternateColorCodes('&', ss);
	
	String ts = getConfig().getString("Config.teleportspawn");
	String teleportspawn = ChatColor.translateAlternateColorCodes('&', ts);
	
	String cs = getConfig().getString("Config.confirmset");
	/**
	 * Sent after the first click of both the set and delete confirmations.
	 */
	String confset = ChatColor.translateAlternateColorCodes('&', cs);
	
	String sc = getConfig().getString("Config.setconfirm");
	String setconfirm = ChatColor.translateAlternateColorCodes('&', sc);
	
	String rl = getConfig().getString("Config.spawnreload");
	String spawnreload = ChatColor.translateAlternateColorCodes('&', rl);
	
	
	String sd = getConfig().getString("Config.spawndelete");
	String spawndelete = ChatColor.translateAlternateColorCodes('&', sd);
	
	String no = getConfig().getString("Config.notonline");
	String notonline = ChatColor.translateAlternateColorCodes('&', no);
	
	String sep = getConfig().getString("Config.sendspawn");
	/**
	 * Sent to the issuer of /sendspawn after [Player] is replaced by the target's display name.
	 */
	String sendspawn = ChatColor.translateAlternateColorCodes('&', sep);
	
	@Override

	public void onEnable() {

		// Registers this object for the click, join and quit handlers and as executor of the three
		// commands; getCommand only finds commands declared in the plugin's plugin.yml.
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("spawn").setExecutor(this);
		getCommand("setspawn").setExecutor(this);
		getCommand("sendspawn").setExecutor(this);
		// Writes the config file before any command or event can read or save it.
		loadConfig();
		
		// Console banner printed on every enable.
		getServer().getConsoleSender().sendMessage("§7<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->");
		getServer().getConsoleSender().sendMessage("§7");
		getServer().getConsoleSender().sendMessage("§eCoder = §bPluginAuthor");
		getServer().getConsoleSender().sendMessage("§eVersion = §b9.0");
		getServer().getConsoleSender().sendMessage("§eStatus = §aGeladen");
		getServer().getConsoleSender().sendMessage("§7");
		getServer().getConsoleSender().sendMessage("§7<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->");

	}
	
	/**
	 * copyDefaults(true) merges the defaults from the bundled config.yml into the loaded config,
	 * and saveConfig writes that merged result. saveDefaultConfig only copies the bundled file
	 * when no config file exists yet, so after saveConfig it does nothing.
	 */
	public void loadConfig() {

		getConfig().options().copyDefaults(true);
		saveConfig();
		saveDefaultConfig();
		
	}
	/**
	 * Only Player senders are handled; for other senders the method goes straight to the return.
	 * Each command name is tested in its own if, so exactly one branch runs per call.
	 */
	@SuppressWarnings({ "static-access" })
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(cmd.getName().equalsIgnoreCase("spawn")) {
				
				if(p.hasPermission("spawn.use")) {
					
					// The spawn flag is 1 after SetSpawn saves and 0 after DelSpawn; any other
					// value counts as unset.
					if(getConfig().getInt("Config.spawn[0=disable/1=enable]") == 1) {
	
				    int loc1 = getConfig().getInt("Config.cordx");
					int loc2 = getConfig().getInt("Config.cordy");
					int loc3 = getConfig().getInt("Config.cordz");
					String world = getConfig().getString("Config.world");
					World w = Bukkit.getWorld(world);
					
					// Built from whole block coordinates without yaw or pitch, so a stored 10 64
					// -5 teleports to x=10.0, y=64.0, z=-5.0, the corner of that block.
					Location spawn = new Location(w, loc1, loc2, loc3);
					
					p.teleport(spawn);
					
		            p.sendMessage(pr+teleportspawn);
					
					} else {
					
						p.sendMessage(pr+setspawn);
					
					}
				
				} else {
					
					p.sendMessage(pr+nopermission);
					
				}
			
		    }
			
        if(cmd.getName().equalsIgnoreCase("setspawn")) {
			
			if(p.hasPermission("spawn.admin")) {

			    // The wool damage value picks the colour; the enabled and disabled variants of
			    // each toggle differ only in this value and their lore.
			    ItemStack sm = new ItemStack(Material.WOOL, 1, (short) 5);
			    ItemMeta mm = sm.getItemMeta();
			    // Display names are the keys onInvKlick matches, so renaming an item here needs
			    // the same change in the click handler.
			    mm.setDisplayName("§aSetSpawn");
			    @SuppressWarnings("rawtypes")
				ArrayList sml = new ArrayList();
			    sml.clear();
			    sml.add("§7Mit diesem Block kannst du den Spawn setzen.");
			    mm.setLore(sml);
			    sm.setItemMeta(mm);
			    
			    // Main menu layout: 0 SetSpawn, 1 DelSpawn, 4 spawn status, 7 Konfiguration, 8
			    // settings, the rest filler panes.
			    setspawnmenue.setItem(0, sm);
			    
			    ItemStack rm = new ItemStack(Material.WOOL, 1, (short) 14);
			    ItemMeta rmm = rm.getItemMeta();
			    rmm.setDisplayName("§cKein Spawn gesetzt");
			    rm.setItemMeta(rmm);
			    
			    // tos and tost share one display name, so the click handler toggles spawn-on-join
			    // whichever variant is showing.
			    ItemStack tos = new ItemStack(Material.WOOL, 1, (short) 14);
			    ItemMeta tosm = tos.getItemMeta();
			    tosm.setDisplayName("§7Bei Join zum §eSpawn §7teleportieren");
			    @SuppressWarnings("rawtypes")
				ArrayList toslore = new ArrayList();
			    toslore.clear();
			    toslore.add("§c§lDeaktiviert");
			    tosm.setLore(toslore);
			    tos.setItemMeta(tosm);
			    
			    ItemStack tost = new ItemStack(Material.WOOL, 1, (short) 5);
			    ItemMeta tostm = tost.getItemMeta();
			    tostm.setDisplayName("§7Bei Join zum §eSpawn §7teleportieren");
			    @SuppressWarnings("rawtypes")
				ArrayList tostlore = new ArrayList();
			    tostlore.clear();
			    tostlore.add("§a§lAktiviert");
			    tostm.setLore(tostlore);
			    tost.setItemMeta(tostm);
			    
			    ItemStack delspawn = new ItemStack(Material.WOOL, 1, (short) 14);
			    ItemMeta delspawnm = delspawn.getItemMeta();
			    delspawnm.setDisplayName("§cDelSpawn");
			    @SuppressWarnings("rawtypes")
				ArrayList delspawnlore = new ArrayList();
			    delspawnlore.clear();
			    delspawnlore.add("§7Mit diesem Block kannst du den Spawn löschen.");
			    delspawnm.setLore(delspawnlore);
			    delspawn.setItemMeta(delspawnm);
			    
			    setspawnmenue.setItem(1, delspawn);
			    
			    ItemStack settings = new ItemStack(Material.REDSTONE, 1);
				ItemMeta settingmeta = settings.getItemMeta();
				settingmeta.setDisplayName("§c§lEinstellungen");
				@SuppressWarnings("rawtypes")
				ArrayList settingslore = new ArrayList();
				settingslore.clear();
				settingslore.add("§7Einstellungen des Plugins");
				settingmeta.setLore(settingslore);
				settings.setItemMeta(settingmeta);
					
				setspawnmenue.setItem(8, settings);
				
				ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				// The cast relies on the stack being a skull item; SkullMeta is the meta class for
				// skulls.
				SkullMeta headm = (SkullMeta) head.getItemMeta();
				headm.setOwner("PluginAuthor");
				headm.setDisplayName("§7Coder: §bPluginCoder");
				@SuppressWarnings("rawtypes")
				ArrayList headlore = new ArrayList();
				headlore.clear();
				headlore.add("§aSchreib mir doch ein Review ;)");
				headm.setLore(headlore);
				head.setItemMeta(headm);
				
				settingsmenue.setItem(0, head);
				
				ItemStack place = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
				ItemMeta placem = place.getItemMeta();
				placem.setDisplayName("§7");
				place.setItemMeta(placem);
				
					// Filler panes go in first; settings slots 2 and 6 and main slot 7 are
					// overwritten further down, so this order must stay or the panes would replace
					// those items.
					setspawnmenue.setItem(2, place);
					setspawnmenue.setItem(3, place);
					setspawnmenue.setItem(5, place);
					setspawnmenue.setItem(6, place);
					setspawnmenue.setItem(7, place);
					settingsmenue.setItem(1, place);
					settingsmenue.setItem(2, place);
					settingsmenue.setItem(3, place);
					settingsmenue.setItem(5, place);
					settingsmenue.setItem(6, place);
					settingsmenue.setItem(7, place);
					settingsmenue.setItem(8, place);
					cmenue.setItem(0, place);
					cmenue.setItem(1, place);
					cmenue.setItem(2, place);
					cmenue.setItem(3, place);
					cmenue.setItem(5, place);
					cmenue.setItem(6, place);
					cmenue.setItem(7, place);
					cmenue.setItem(8, place);
				
				ItemStack jmsg = new ItemStack(Material.WOOL, 1, (short) 14);
				ItemMeta jmsgm = jmsg.getItemMeta();
				jmsgm.setDisplayName("§7Join Message");
				@SuppressWarnings("rawtypes")
				ArrayList joinlore = new ArrayList();
				joinlore.clear();
				joinlore.add("§c§lDeaktivert");
				jmsgm.setLore(joinlore);
				jmsg.setItemMeta(jmsgm);
				
				// The disabled variant is placed first and replaced below only when the flag is
				// exactly 1, so 0 or any other value shows as disabled.
				settingsmenue.setItem(2, jmsg);
				
				ItemStack jmsgt = new ItemStack(Material.WOOL, 1, (short) 5);
				ItemMeta jmsgtm = jmsgt.getItemMeta();
				jmsgtm.setDisplayName("§7Join Message");
				@SuppressWarnings("rawtypes")
				ArrayList jointlore = new ArrayList();
				jointlore.clear();
				jointlore.add("§a§lAktiviert");
				jmsgtm.setLore(jointlore);
				jmsgt.setItemMeta(jmsgtm);
				
				if(getConfig().getInt("Config.EnableJoinMessage") == 1) {
				
				settingsmenue.setItem(2, jmsgt);
					
				}
				
                ItemStack qmsg = new ItemStack(Material.WOOL, 1, (short) 14);
				ItemMeta qmsgm = qmsg.getItemMeta();
				qmsgm.setDisplayName("§7Quit Message");
				@SuppressWarnings("rawtypes")
				ArrayList quitlore = new ArrayList();
				quitlore.clear();
				quitlore.add("§c§lDeaktiviert");
				qmsgm.setLore(quitlore);
				qmsg.setItemMeta(qmsgm);
				
				settingsmenue.setItem(6, qmsg);
				
				ItemStack qmsgt = new ItemStack(Material.WOOL, 1, (short) 5);
				ItemMeta qmsgtm = qmsgt.getItemMeta();
				qmsgtm.setDisplayName("§7Quit Message");
				@SuppressWarnings("rawtypes")
				ArrayList quittlore = new ArrayList();
				quittlore.clear();
				quittlore.add("§a§lAktiviert");
				qmsgtm.setLore(quittlore);
				qmsgt.setItemMeta(qmsgtm);
				
				if(getConfig().getInt("Config.EnableQuitMessage") == 1) {
				
				settingsmenue.setItem(6, qmsgt);
					
				}
				
				ItemStack c = new ItemStack(Material.DIAMOND);
				ItemMeta cm = c.getItemMeta();
				cm.setDisplayName("§b§lKonfiguration");
				@SuppressWarnings("rawtypes")
				ArrayList clore = new ArrayList();
				clore.clear();
				clore.add("§7Du kannst die Konfiguration verwalten");
				cm.setLore(clore);
				c.setItemMeta(cm);
				
				// Replaces the filler pane set in slot 7 above.
				setspawnmenue.setItem(7, c);
				
				ItemStack r = new ItemStack(Material.WOOL, 1, (short) 9);
				ItemMeta rem = r.getItemMeta();
				rem.setDisplayName("§bConfig Neuladen");
				r.setItemMeta(rem);
				
				// Reload button in the middle of the configuration menu, the only slot left
				// without a pane.
				cmenue.setItem(4, r);
				
				// Unlike the join and quit items, this uses if/else, so exactly one variant lands
				// in slot 4.
				if(getConfig().getInt("Config.SpawnOnJoin") == 1) {
					
					settingsmenue.setItem(4, tost);
					
				} else {
					
					settingsmenue.setItem(4, tos);
					
				}
				
				// Flag 0 shows the red "no spawn" item; flag 1 is handled below. For any other
				// value slot 4 keeps whatever the shared menu held from an earlier call.
				if(getConfig().getInt("Config.spawn[0=disable/1=enable]") == 0) {
					
					setspawnmenue.setItem(4, rm);
					
				}
				
				if(getConfig().getInt("Config.spawn[0=disable/1=enable]") == 1) {
					
					ItemStack gm = new ItemStack(Material.WOOL, 1, (short) 5);
					ItemMeta gmm = gm.getItemMeta();
					gmm.setDisplayName("§aSpawn gesetzt");
					@SuppressWarnings("rawtypes")
					ArrayList gml = new ArrayList();
					gml.clear();
					gml.add("§eWelt: §b"+getConfig().getString("Config.world"));
					// Lore line with the stored block coordinates, e.g. "Koordinaten: 10 64 -5".
					gml.add("§eKoordinaten: §b"+getConfig().getInt("Config.cordx")+" "+getConfig().getInt("Config.cordy")+" "+getConfig().getInt("Config.cordz"));
					gmm.setLore(gml);
					gm.setItemMeta(gmm);
					
					setspawnmenue.setItem(4, gm);
					
				}
				
					// Opens the shared menu instance, so every admin sees the same item objects.
					p.openInventory(setspawnmenue);

			} else {
				
				p.sendMessage(pr+nopermission);
				
			 }
			
		  }
				
		if(cmd.getName().equalsIgnoreCase("sendspawn")) {
					
					if(p.hasPermission("spawn.send")) {
					
					if(args.length == 1) {
						
						// Bukkit.getPlayer returns null when no online player matches the name;
						// contains(null) is then false, so that case ends in the notonline
						// message.
						Player send = Bukkit.getPlayer(args[0]);
						
					if(alle.contains(send)) {
	
						
			
						if(getConfig().getInt("Config.spawn[0=disable/1=enable]") == 1) {
						
						int loc1 = getConfig().getInt("Config.cordx");
						int loc2 = getConfig().getInt("Config.cordy");
						int loc3 = getConfig().getInt("Config.cordz");
						String world = getConfig().getString("Config.world");
						World w = Bukkit.getWorld(world);
						
						Location spawn = new Location(w, loc1, loc2, loc3);
						
						send.teleport(spawn);
						
						// [Player] is replaced with the target's display name, not the typed
						// argument.
						String msg = sendspawn.replace("[Player]", send.getDisplayName());
						
						p.sendMessage(pr+msg);
							
						} else {
							
							p.sendMessage(pr+setspawn);
							
						 }
	
					} else {
						
						p.sendMessage(pr+notonline);
						
					}
					
					} else {
						
						// Usage hint for zero or more than one argument.
						p.sendMessage(pr+"§7/sendspawn <Player>");
						
					}
					
					} else {
						
						p.sendMessage(pr+nopermission);
						
					}

		  }
		
	    }
		
	    // Every path returns false, which Bukkit answers by showing the command's usage text from
	    // plugin.yml.
	    return false;
	   }
	
	@EventHandler
	public void onInvKlick(InventoryClickEvent e) {
		
		// The clicker is cast to Player; the handler takes every inventory click as coming from a
		// player.
		Player k = (Player) e.getWhoClicked();
		
		// Menus are told apart only by title, compared case-insensitively.
		if(e.getInventory().getName().equalsIgnoreCase("§eSetSpawn")) {
			
			// Cancelling the click keeps players from taking or moving menu items.
			e.setCancelled(true);
			
			// Empty slots, air and items without a display name are skipped; the null and AIR
			// checks come first so getItemMeta is only called on a real item.
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && e.getCurrentItem().getItemMeta().hasDisplayName()) {
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSetSpawn")) {
		
				// first click asks for confirmation, second click saves the spawn
				if(confirmset.contains(k)) {
					
					// The player leaves the confirmation list before saving, so a later SetSpawn
					// click asks for confirmation again.
					confirmset.remove(k);
				
				// getBlockX/Y/Z round down, e.g. x=-3.7 is stored as -4.
				int loc1 = k.getLocation().getBlockX();
				int loc2 = k.getLocation().getBlockY();
				int loc3 = k.getLocation().getBlockZ();
				
				getConfig().set("Config.world", k.getWorld().getName());
				getConfig().set("Config.cordx", loc1);
				getConfig().set("Config.cordy", loc2);
				getConfig().set("Config.cordz", loc3);
				// Setting the flag to 1 is what makes /spawn, /sendspawn, onJoin and the status
				// item treat the spawn as set.
				getConfig().set("Config.spawn[0=disable/1=enable]", 1);
				
				// saveConfig writes the new values; the file now exists, so saveDefaultConfig
				// copies nothing.
				saveConfig();
				saveDefaultConfig();
				
				k.closeInventory();
				
				k.sendMessage(pr+setconfirm);
				
				} else {
					
				    // Nothing clears this entry except the second click, so a confirmation stays
				    // pending without a time limit.
				    confirmset.add(k);
					
					k.sendMessage(pr+confset);
					
				 }
				
			} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lEinstellungen")) {
				
				k.openInventory(settingsmenue);
				
			} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cDelSpawn")) {
	
				// Delete is only offered while a spawn is set; otherwise the clicker gets the
				// spawnset message and the delete list is left as it is.
				if(getConfig().getInt("Config.spawn[0=disable/1=enable]") == 1) {
					
					if(delset.contains(k)) {
						
						delset.remove(k);
						
						k.sendMessage(pr+spawndelete);
						
						k.closeInventory();
						
						// Resets the stored location and sets the flag to 0, which is what
						// disables teleports and shows the red status item.
						getConfig().set("Config.world", "world");
						getConfig().set("Config.cordx", 0);
						getConfig().set("Config.cordy", 0);
						getConfig().set("Config.cordz", 0);
						getConfig().set("Config.spawn[0=disable/1=enable]", 0);
						
						saveConfig();
						saveDefaultConfig();
						
					} else {
						
						delset.add(k);
						
						k.sendMessage(pr+confset);
						
					 }
					
				} else {
					
					k.sendMessage(pr+setspawn);
					
				 }
			    
			} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§b§lKonfiguration")) {
				
				k.openInventory(cmenue);
				
			  }
		 
		   } else {
				
				e.setCancelled(true);
				
			}
			
		} else if(e.getInventory().getName().equalsIgnoreCase("§cSettings")) {
			
			// Settings menu clicks are cancelled like main menu clicks.
			e.setCancelled(true);

		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && e.getCurrentItem().getItemMeta().hasDisplayName()) {
			
			// Each toggle flips its config flag between 0 and 1, saves, then runs /setspawn so
			// every menu item is rebuilt from the new values, and reopens the settings menu so the
			// player stays there instead of on the main menu /setspawn opens. The rebuild only
			// happens when the clicker has spawn.admin.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Bei Join zum §eSpawn §7teleportieren")) {
				
					if(getConfig().getInt("Config.SpawnOnJoin") == 1) {
						
					getConfig().set("Config.SpawnOnJoin", 0);
						
					saveConfig();
					saveDefaultConfig();
						
					k.performCommand("setspawn");
						
					k.openInventory(settingsmenue);
						
				} else {
					
					// Any value other than 1, including a missing key read as 0, is switched to 1
					// here.
					getConfig().set("Config.SpawnOnJoin", 1);
										
							saveConfig();
							saveDefaultConfig();
										
							k.closeInventory();
										
							k.performCommand("setspawn");
										
							k.openInventory(settingsmenue);
							
						}
						
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Join Message")) {
					
					// Flips the join message flag that onJoin checks, then rebuilds the menus and
					// reopens settings the same way.
					if(getConfig().getInt("Config.EnableJoinMessage") == 1) {
						
						getConfig().set("Config.EnableJoinMessage", 0);
						
						saveConfig();
						saveDefaultConfig();
						
						k.performCommand("setspawn");
						
					    k.openInventory(settingsmenue);
						
					} else {
						
						getConfig().set("Config.EnableJoinMessage", 1);
						
						saveConfig();
						saveDefaultConfig();
						
						k.performCommand("setspawn");
						
                        k.openInventory(settingsmenue);
						
					 }

				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Quit Message")) {
					
					// Flips the quit message flag that onLeave checks.
					if(getConfig().getInt("Config.EnableQuitMessage") == 1) {
						
						getConfig().set("Config.EnableQuitMessage", 0);
						
						saveConfig();
						saveDefaultConfig();
						
						k.performCommand("setspawn");
						
					    k.openInventory(settingsmenue);
						
					} else {
						
						getConfig().set("Config.EnableQuitMessage", 1);
						
						saveConfig();
						saveDefaultConfig();
						
						k.performCommand("setspawn");
						
                        k.openInventory(settingsmenue);
						
					 }
					
				  }
				
			  }
			
		} else if(e.getInventory().getName().equalsIgnoreCase("§bKonfiguration")) {
			
			// Configuration menu clicks are cancelled too.
			e.setCancelled(true);

		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && e.getCurrentItem().getItemMeta().hasDisplayName()) {
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bConfig Neuladen")) {
				
			// reloadConfig reads the file from disk first; each cached message is then rebuilt
			// from the new values, since the fields do not follow config changes on their own.
			reloadConfig();
			joinmsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.joinmessage"));
			leavemsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.leavemessage"));
			nopermission = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.nopermission"));
			setspawn = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.spawnset"));
			teleportspawn = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.teleportspawn"));
			confset = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.confirmset"));
			setconfirm = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.setconfirm"));
			spawnreload = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.spawnreload"));
			spawndelete = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.spawndelete"));
			notonline = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.notonline"));
			sendspawn = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.sendspawn"));
				
			// Writes the just-reloaded values back to the file.
			saveConfig();
			saveDefaultConfig();
				
			k.closeInventory();
				
			// Uses the freshly reloaded spawnreload text.
			k.sendMessage(pr+spawnreload);
				
			}
			
			} 
			
		  }
	  }
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		// When the flag is not 1 the server's own join message is left untouched.
		if(getConfig().getInt("Config.EnableJoinMessage") == 1) {
			
		String finish = joinmsg.replace("[Player]", e.getPlayer().getDisplayName());
		e.setJoinMessage(finish);
		}
		
		// Spawn-on-join only teleports when a spawn is set; otherwise the joining player gets the
		// spawnset message.
		if(getConfig().getInt("Config.SpawnOnJoin") == 1) {
			
			if(getConfig().getInt("Config.spawn[0=disable/1=enable]") == 1) {
				
			int loc1 = getConfig().getInt("Config.cordx");
			int loc2  = getConfig().getInt("Config.cordy");
			int loc3  = getConfig().getInt("Config.cordz");
			String w = getConfig().getString("Config.world");
			World world = Bukkit.getWorld(w);
			
			// Same block-corner location as /spawn, built from the stored integer coordinates.
			Location s = new Location(world, loc1, loc2, loc3);
			
			e.getPlayer().teleport(s);
			
		  } else {
			  
			  e.getPlayer().sendMessage(pr+setspawn);
			  
		    }
			
		  }

	  }
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		
		// Replaces the server's quit message only when the flag is 1, filling [Player] with the
		// leaving player's display name.
		if(getConfig().getInt("Config.EnableQuitMessage") == 1) {
			
			String finish = leavemsg.replace("[Player]", e.getPlayer().getDisplayName());
			e.setQuitMessage(finish);
			
			}

		}
	   }
