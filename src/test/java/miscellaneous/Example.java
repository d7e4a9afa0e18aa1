/*
 * Gives each instance its own world, with a chest two blocks ahead of the player, and drives the
 * plug-in through the stub classes. The static counter names the worlds w0, w1 and so on. Since
 * Bukkit.getWorld keeps worlds by name, a new instance never sees an earlier one's blocks. Field
 * initializers run in order, so world exists before chest and player use it; the player stands at
 * the origin facing +z, with air at z 1 and the chest at z 2.
 */
package miscellaneous;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plays the server's part, for the README's example and the tests: a chest in front of a player with
 * every permission. Each line read is "tick N" or what the player types.
 */
public class Example {
    static int worlds;
    JavaPlugin plugin;
    World world = Bukkit.getWorld("w" + worlds++);
    Location at = new Location(world, 0, 0, 0);
    Block chest = block(0, 2, Material.CHEST);
    Player player = new Player(at, 0, 1, "*");

    Block block(int x, int z, Material type) {
        world.getBlockAt(x, 0, z).setType(type);
        return world.getBlockAt(x, 0, z);
    }

    static Inventory of(Block block) {
        return ((InventoryHolder) block.getState()).getInventory();
    }

    /**
     * Returns the sender's newest message. This is an older one when the command sends none, and
     * it throws when the sender has no messages at all.
     */
    String run(CommandSender sender, String line) {
        JavaPlugin.dispatchCommand(sender, line);
        return sender.messages.get(sender.messages.size() - 1);
    }

    public static void main(String[] args) throws Exception {
        Example server = new Example();
        server.plugin = JavaPlugin.enable(new File("target/plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Clearing after each line makes every printout show only that line's replies, followed by
        // the chest's contents.
        for (String line; (line = in.readLine()) != null; server.player.messages.clear()) {
            // A tick line whose rest is not a number throws NumberFormatException and ends the
            // program.
            if (line.startsWith("tick ")) Bukkit.getScheduler().tick(Integer.parseInt(line.substring(5)));
            else JavaPlugin.dispatchCommand(server.player, line);
            System.out.println(String.join("\n", server.player.messages) + "\n" + of(server.chest));
        }
        server.plugin.disable();
    }
}
