/*
 * Drives the plug-in end to end through the stub server. JUnit builds a new instance for each
 * test, so each test gets a fresh world from Example and a new temporary plugins folder; time is
 * advanced with tick. Setup writes an item set that adds 3 diamonds per fill and two configs with
 * time 1, which is 20 ticks, one of them refilling only after looting. Commands are judged by the
 * last message they send, and containers by their inventory text.
 */
package miscellaneous;

import static org.bukkit.Material.*;
import static org.bukkit.event.inventory.InventoryAction.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class ChestFillerTest extends Example {
    File plugins;
    /**
     * Stands where player does but faces -z, so it targets (0,0,-1) and then (0,0,-2), where tests
     * put a second block.
     */
    Player back = new Player(at, 0, -1, "*");
    /**
     * A plain sender with no permissions; the commands shown check permissions only for players,
     * so it can still reload and list configs.
     */
    CommandSender console = new CommandSender();
    /**
     * Stands for the player's own 36 slots, the lower inventory of each click view.
     */
    Inventory mine = new Inventory(null, 36, "Player");

    @Before
    public void enable() throws Exception {
        plugins = Files.createTempDirectory("plugins").toFile();
        plugin = JavaPlugin.enable(plugins);
        // The stone entry has chance 0 and chancePerItem rolls each of the 3 diamonds with chance
        // 1, so each fill with test adds exactly 3 diamonds.
        write("ItemSets/test", "items: [{material: DIAMOND, amount: 3, chancePerItem: true}, {material: STONE, chance: 0}]");
        write("ChestConfigs/test", "{time: 1, itemSets: [test]}");
        write("ChestConfigs/looted", "{time: 1, triggerOnLooted: true, itemSets: [test]}");
        // Reloads so the files just written count even if the config manager already read the
        // folder while the plug-in was enabled.
        run(console, "cf reload");
    }

    @After
    public void disable() {
        plugin.disable();
    }

    /**
     * Writes under the ChestFiller data folder with .yml added; the fill test shows that a changed
     * file is seen only after a reload.
     */
    void write(String name, String text) throws Exception {
        Files.write(new File(plugins, "ChestFiller/" + name + ".yml").toPath(), text.getBytes("UTF-8"));
    }

    <T> T call(T event) throws Exception {
        plugin.getServer().getPluginManager().callEvent(event);
        return event;
    }

    void tick(int ticks) {
        Bukkit.getScheduler().tick(ticks);
    }

    InventoryClickEvent click(Block block, InventoryAction action) throws Exception {
        return call(new InventoryClickEvent(new InventoryView(of(block), mine), 0, action));
    }

    @Test
    public void loadAndCommandsAnswer() throws Exception {
        assertTrue(new File(plugins, "ChestFiller/config.yml").isFile());
        assertEquals("Invalid number of arguments.", run(player, "cf"));
        assertEquals("Invalid command nosuch.", run(player, "chestfiller nosuch"));
        assertEquals(run(console, "cf help"), run(new Player(at, 0, 1, "chestfiller.help"), "cf help"));
        assertEquals("§e You don't have permission for this command.", run(new Player(at, 0, 1), "cf help"));
        // The lookaheads accept both names in either order, since a HashMap's key set has no fixed
        // order.
        assertTrue(run(console, "cf configlist").matches(".*\\[(?=.*default)(?=.*test).*"));
    }

    @Test
    public void fillPutsConfiguredItemsAndReloadChangesThem() throws Exception {
        block(0, -2, STONE);
        assertEquals("Config nosuch does not exist.", run(player, "cf fill nosuch"));
        assertEquals("Invalid number of arguments.", run(player, "cf fill"));
        assertEquals("§e You don't have permission for this command.", run(new Player(at, 0, 1), "cf fill test"));
        // back targets the stone at (0,0,-2); appending the chest's text also checks that none of
        // the failed attempts put items in the chest.
        assertEquals("Target block does not have an inventory.Chest:", run(back, "cf fill test") + of(chest));
        run(player, "cf fill test");
        write("ItemSets/test", "items: [{material: BREAD}]");
        run(player, "cf fill test");
        run(console, "cf reload");
        run(player, "cf fill test");
        // The bread change counts only after the reload: the first two fills add 3 diamonds each
        // (6), and the third adds one bread, the default amount.
        assertEquals("Chest: [DIAMOND x 6] [BREAD x 1]", of(chest).toString());
        run(player, "cf fill default");
        // The pattern allows a bread entry with any one-digit count or none, and a sword damage
        // from 10 to 39; it has no diamonds.
        assertTrue(of(chest).toString().matches("Chest:( \\[BREAD x \\d\\])? \\[IRON_SWORD x 1 damage [123]\\d \\{DAMAGE_ALL=2\\} "
                + "named §bOld sword lore \\[Found in a chest\\]\\] \\[ENCHANTED_BOOK x 1 stores \\{DURABILITY=3\\}\\]"));
    }

    @Test
    public void autorefillHandsOutCopiesUntilBroken() throws Exception {
        assertEquals("Invalid number of arguments.", run(player, "cf autorefill x"));
        Block dispenser = block(0, -2, DISPENSER);
        run(back, "cf autorefill");
        new DoubleChest(chest, block(1, 2, CHEST));
        run(player, "cf autorefill");
        // With steps of x 1 and z 2, this player's first target is (1,0,2), the right half, so
        // each half of the double chest gets its own mark.
        run(new Player(at, 1, 2, "*"), "cf autorefill");
        of(chest).setItem(0, new ItemStack(BREAD, 7));
        String cursors = "";
        for (InventoryAction action : InventoryAction.values()) {
            InventoryClickEvent click = click(chest, action);
            cursors += click.getCursor() + (click.isCancelled() ? ";" : "!");
        }
        // All four actions are cancelled, shown by ';'. The cursor gets 7, then 4 (half of 7
        // rounded up), then 1. The shift move leaves no cursor but puts a copy of the 7 bread into
        // mine, while the chest keeps its 7.
        assertEquals("BREAD x 7;BREAD x 4;BREAD x 1;null;" + mine + of(chest), cursors + "Player: [BREAD x 7]Large chest: [BREAD x 7]");
        call(new BlockBreakEvent(dispenser, player));
        call(new BlockDispenseEvent(dispenser, new ItemStack(DIAMOND, 1)));
        // After the break, a dispense leaves the dispenser empty. Messages 0 and 1 came from the
        // two player commands, so index 2 is the break's reply.
        assertEquals("Dispenser:§eConfig link and/or autorefill has been removed.", of(dispenser) + player.messages.get(2));
    }

    @Test
    public void dragOntoContainerIsCancelled() throws Exception {
        InventoryView view = new InventoryView(of(chest), mine);
        // With the 27-slot chest on top, raw slot 5 is in the chest and 30 is in the player's
        // inventory, so only the drag that reaches the chest is cancelled.
        assertTrue(call(new InventoryDragEvent(view, new HashSet<Integer>(Arrays.asList(30, 5)))).isCancelled());
        assertFalse(call(new InventoryDragEvent(view, new HashSet<Integer>(Arrays.asList(30)))).isCancelled());
    }

    @Test
    public void linkRefillsByNewestConfigUntilBroken() throws Exception {
        Block other = block(0, -2, CHEST);
        run(back, "cf link test");
        // Linking to default and then to test cancels the default refill, so only test's items
        // appear.
        run(player, "cf link default");
        assertEquals("Successfully linked target block to config test.", run(player, "cf link test"));
        tick(19);
        assertEquals("Chest:", of(chest).toString());
        // By tick 40 the chest has had two refills of 3 diamonds each, since test reschedules
        // after every refill.
        tick(21);
        call(new BlockBreakEvent(chest, player));
        // The second break finds no link and sends nothing, which the count of 3 messages checks.
        call(new BlockBreakEvent(chest, player));
        tick(20);
        // The chest stays at 6, so the break stopped its refills, while other, never broken, gets
        // a third refill at tick 60 and reaches 9.
        assertEquals("Chest: [DIAMOND x 6]Chest: [DIAMOND x 9]3", of(chest) + "" + of(other) + player.messages.size());
    }

    @Test
    public void lootingPlansOneRefillPerBlock() throws Exception {
        new DoubleChest(chest, block(1, 2, CHEST));
        Block other = block(0, -2, CHEST);
        run(player, "cf link looted");
        run(back, "cf link looted");
        tick(20);
        click(chest, PICKUP_ALL);
        tick(10);
        // A second loot 10 ticks later replaces the pending refill of the same inventory instead
        // of adding one.
        click(chest, PICKUP_ALL);
        click(other, PICKUP_ALL);
        tick(100);
        // Each block ends with 6: 3 from the timed refill at tick 20 and 3 from a single looting
        // refill.
        assertEquals("Large chest: [DIAMOND x 6]Chest: [DIAMOND x 6]", of(chest) + "" + of(other));
    }

    @Test
    public void linksMarksAndChangedFilesOutliveRestart() throws Exception {
        write("ChestConfigs/default", "{time: 2, itemSets: [test]}");
        Block dispenser = block(0, -2, DISPENSER);
        run(back, "cf autorefill");
        run(player, "cf link default");
        plugin.disable();
        plugin = JavaPlugin.enable(plugins);
        // The dispensed diamond is put back, so the autorefill mark survived the restart.
        call(new BlockDispenseEvent(dispenser, new ItemStack(DIAMOND, 1)));
        tick(80);
        // Six diamonds are two refills of 3, which the rewritten 2-second time, 40 ticks, allows
        // by tick 80.
        assertEquals("Dispenser: [DIAMOND x 1]Chest: [DIAMOND x 6]", of(dispenser) + "" + of(chest));
    }
}
