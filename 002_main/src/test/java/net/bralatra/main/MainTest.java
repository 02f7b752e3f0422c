/*
 * Drives the Spawn plug-in on a fresh server for each test, typing player lines and comparing what
 * the server prints and the config.yml the plug-in writes. start builds the server over a
 * temporary folder and loads the compiled plug-in, and type clears the output before running its
 * lines so that only their effects are returned. The spawn is saved as whole block coordinates, so
 * a place of 10.5 70 -3.25 comes back as 10 70 -4. setSpawn needs Alex to have joined as an op
 * first.
 */
package net.bralatra.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each job of the plug-in, as players use it on the stand-in server.
class MainTest {

    /**
     * Prefix that the plug-in puts before its chat messages; each § pair is a colour code.
     */
    String pr = "§7[§bSpawn§7] ";

    /**
     * Each test gets a new empty folder, so config.yml always starts from its defaults.
     */
    @TempDir
    Path folder;

    ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        // The constructor also points the static Bukkit methods at this server, which
        // Bukkit.getPlayer in the click test relies on.
        server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        // onEnable writes config.yml and prints the banner into the buffer before any type call
        // clears it.
        server.load(new File("target/classes"));
    }

    String type(String... lines) {
        // Clearing first keeps earlier output out of exact comparisons; an unreadable line would
        // print "Unlesbar:" and break them.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    String config() throws IOException {
        return Files.readString(folder.resolve("plugins/Spawn/config.yml"));
    }

    String setSpawn(String place) {
        // The first click on slot 0 asks for confirmation and the second saves Alex's block
        // position and closes the menu.
        return type("Alex move " + place, "Alex /setspawn", "Alex click 0", "Alex click 0");
    }

    @Test
    void startWritesEveryDefaultAndPrintsBanner() throws IOException {
        // Reads the buffer without type, so this is the text that onEnable printed.
        assertTrue(output.toString(StandardCharsets.UTF_8).contains("[Konsole] §eVersion = §b9.0\n[Konsole] §eStatus = §aGeladen"));
        for (String key : new String[] { "joinmessage", "leavemessage", "nopermission", "spawnset", "teleportspawn", "confirmset", "setconfirm", "spawnreload", "spawndelete", "notonline", "sendspawn" }) {
            assertTrue(config().contains("  " + key + ": '&"), key);
        }
        assertTrue(config().contains("spawn[0=disable/1=enable]: 0\n  world: world\n  cordx: 0\n  cordy: 0\n  cordz: 0\n  SpawnOnJoin: 0\n  EnableJoinMessage: 0\n  EnableQuitMessage: 0\n"));
    }

    @Test
    void spawnTeleportsToTheSavedSpawn() {
        // Sam holds no permission without op, so the refusal comes before any check for a spawn.
        assertEquals("[Sam] " + pr + "§cDazu hast du keine Rechte!\n", type("join Sam", "Sam /spawn"));
        assertEquals("[Alex] " + pr + "§cEs ist kein Spawn gesetzt!\n", type("join Alex op", "Alex /spawn"));
        setSpawn("world 10.5 70 -3.25");
        // The stored spawn is the block position, with floor giving 10 and -4; teleport prints
        // those as the doubles 10.0 70.0 -4.0.
        assertEquals("Alex teleportiert: world 10.0 70.0 -4.0\n[Alex] " + pr + "§7Du wurdest zum §eSpawn §7teleportiert.\n", type("Alex move world 0 64 0", "Alex /spawn"));
    }

    @Test
    void setspawnShowsWhetherASpawnIsSet() {
        assertTrue(type("join Sam", "Sam /setspawn").contains("Dazu hast du keine Rechte!"));
        String menu = type("join Alex op", "Alex /setspawn");
        assertTrue(menu.startsWith("Alex öffnet §eSetSpawn\n  0 §aSetSpawn"));
        assertTrue(menu.contains("  4 §cKein Spawn gesetzt\n"));
        setSpawn("world 10.5 70 -3.25");
        // The menu shows the stored whole numbers, not the place Alex stood.
        assertTrue(type("Alex /setspawn").contains("  4 §aSpawn gesetzt | §eWelt: §bworld | §eKoordinaten: §b10 70 -4\n"));
    }

    @Test
    void twoClicksOnSetSpawnSaveThePlace() throws IOException {
        String first = type("join Alex op", "Alex move nether 10.5 70 -3.25", "Alex /setspawn", "Alex click 0");
        // The first click only asks for confirmation, and config.yml is not written yet.
        assertTrue(first.endsWith("[Alex] " + pr + "§7Klicke erneut, um zu bestätigen.\n"));
        assertTrue(config().contains("spawn[0=disable/1=enable]: 0"));
        assertEquals("Alex schließt §eSetSpawn\n[Alex] " + pr + "§aDer Spawn wurde gesetzt.\n", type("Alex click 0"));
        // floor takes -3.25 down to -4, not toward zero to -3.
        assertTrue(config().contains("spawn[0=disable/1=enable]: 1\n  world: nether\n  cordx: 10\n  cordy: 70\n  cordz: -4\n"));
        // Without " nimmt " in the output, the plug-in cancelled the click, so the item stayed in
        // the menu.
        assertFalse(first.contains(" nimmt "));
    }

    @Test
    void twoClicksOnDelSpawnResetTheSpawn() throws IOException {
        // With no spawn set, slot 1 answers at once instead of asking for confirmation.
        assertTrue(type("join Alex op", "Alex /setspawn", "Alex click 1").endsWith("[Alex] " + pr + "§cEs ist kein Spawn gesetzt!\n"));
        setSpawn("world 10.5 70 -3.25");
        assertTrue(type("Alex /setspawn", "Alex click 1").endsWith("Klicke erneut, um zu bestätigen.\n"));
        // Deleting sends its message before the menu closes and puts the spawn values back to
        // their defaults.
        assertEquals("[Alex] " + pr + "§cDer Spawn wurde gelöscht.\nAlex schließt §eSetSpawn\n", type("Alex click 1"));
        assertTrue(config().contains("spawn[0=disable/1=enable]: 0\n  world: world\n  cordx: 0\n  cordy: 0\n  cordz: 0\n"));
    }

    @Test
    void settingsToggleAndShowTheirState() throws IOException {
        // Slot 8 of the SetSpawn menu opens Settings, and each toggle redraws it with every slot
        // and its state.
        assertTrue(type("join Alex op", "Alex /setspawn", "Alex click 8").contains("Alex öffnet §cSettings\n"));
        assertTrue(type("Alex click 4").contains("  4 §7Bei Join zum §eSpawn §7teleportieren | §a§lAktiviert\n"));
        assertTrue(config().contains("SpawnOnJoin: 1"));
        String off = type("Alex click 4");
        // Slot 8 of Settings carries an empty name and no state.
        assertTrue(off.endsWith("  4 §7Bei Join zum §eSpawn §7teleportieren | §c§lDeaktiviert\n  5 §7\n  6 §7Quit Message | §c§lDeaktiviert\n  7 §7\n  8 §7\n"));
        assertTrue(config().contains("SpawnOnJoin: 0"));
        assertTrue(type("Alex click 2").contains("  2 §7Join Message | §a§lAktiviert\n"));
        assertTrue(type("Alex click 6").contains("  6 §7Quit Message | §a§lAktiviert\n"));
        assertTrue(config().contains("EnableJoinMessage: 1\n  EnableQuitMessage: 1\n"));
        assertFalse(off.contains(" nimmt "));
    }

    @Test
    void reloadReadsTheConfigFromDisk() throws IOException {
        // Slot 7 opens the configuration menu, whose slot 0 has an empty name.
        assertTrue(type("join Alex op", "Alex /setspawn", "Alex click 7").contains("Alex öffnet §bKonfiguration\n  0 §7\n"));
        // The file is changed on disk to enable the spawn, set x to 5 and reword two messages, so
        // the new wording of the reload message shows that slot 4 rereads the file.
        Files.writeString(folder.resolve("plugins/Spawn/config.yml"), config().replace("spawn[0=disable/1=enable]: 0", "spawn[0=disable/1=enable]: 1").replace("cordx: 0", "cordx: 5").replace("Die Config wurde", "Config").replace("Du wurdest zum", "Ab zum"));
        String reload = type("Alex click 4");
        assertEquals("Alex schließt §bKonfiguration\n[Alex] " + pr + "§aConfig neu geladen.\n", reload);
        // getDouble turns the stored 5 into 5.0, and the other coordinates print as 0.0.
        assertEquals("Alex teleportiert: world 5.0 0.0 0.0\n[Alex] " + pr + "§7Ab zum §eSpawn §7teleportiert.\n", type("Alex /spawn"));
    }

    @Test
    void clicksOutsideTheMenuOrOnUnnamedItemsAreCancelled() {
        type("join Alex op", "Alex /setspawn");
        for (String menu : new String[] { "§eSetSpawn", "§cSettings", "§bKonfiguration" }) {
            for (ItemStack item : new ItemStack[] { null, new ItemStack(Material.DIAMOND) }) {
                // A new inventory with the same title as each menu, clicked with no item and with
                // a plain diamond; the plug-in must cancel both clicks.
                InventoryClickEvent click = new InventoryClickEvent(Bukkit.getPlayer("Alex"), Bukkit.createInventory(null, 9, menu), item);
                server.getPluginManager().callEvent(click);
                assertTrue(click.isCancelled(), menu);
            }
        }
    }

    @Test
    void sendspawnTeleportsThatPlayer() {
        assertTrue(type("join Sam", "Sam /sendspawn Sam").contains("Dazu hast du keine Rechte!"));
        assertEquals("[Alex] " + pr + "§7/sendspawn <Player>\n", type("join Alex op", "Alex /sendspawn"));
        // Nobody never joined, so no player of that name is online.
        assertEquals("[Alex] " + pr + "§cDieser Spieler ist nicht online!\n", type("Alex /sendspawn Nobody"));
        setSpawn("world 10.5 70 -3.25");
        // The teleport target is the floored block position, and the confirmation goes to Alex,
        // not to Sam.
        assertEquals("Sam teleportiert: world 10.0 70.0 -4.0\n[Alex] " + pr + "§eSam §7wurde zum §eSpawn §7teleportiert.\n", type("Alex /sendspawn Sam"));
    }

    @Test
    void joinGreetsAndTeleports() {
        // Join and quit messages are off by default, so an ordinary visit prints nothing.
        assertEquals("", type("join Sam", "quit Sam"));
        // Opens Settings, then turns on the join message and teleport on join.
        type("join Alex op", "Alex /setspawn", "Alex click 8", "Alex click 2", "Alex click 4");
        // With no spawn set, the joining player is told so before the join message prints.
        assertEquals("[Sam] " + pr + "§cEs ist kein Spawn gesetzt!\n§eSam §7hat den Server betreten.\n", type("join Sam"));
        // Whole-number coordinates make the floored spawn match the place exactly, 10 70 -3.
        setSpawn("world 10 70 -3");
        assertTrue(type("join Tom").startsWith("Tom teleportiert: world 10.0 70.0 -3.0\n"));
    }

    @Test
    void quitSaysGoodbyeWhenEnabled() {
        // Turns on only the quit message, so Sam's join stays silent.
        type("join Alex op", "Alex /setspawn", "Alex click 8", "Alex click 6");
        assertEquals("§eSam §7hat den Server verlassen.\n", type("join Sam", "quit Sam"));
    }
}
