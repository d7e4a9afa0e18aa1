/*
 * Lets a player mark the inventory block they are looking at for automatic refill, and records it
 * through the database manager. Only a permitted player who gives no arguments gets that far;
 * every other path sends a message or returns.
 */
package commands;

import database.DatabaseManagerFactory;

import java.util.HashSet;
import java.util.Set;

import miscellaneous.Util;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

public class AutoRefillCommand implements ICommand {

    @Override
    public void execute(CommandSender sender, String[] args) {

        // Console and other non-player senders get no reply, since the command needs a line of
        // sight.
        if(!(sender instanceof Player)) {
            return;
        }

        Player player = (Player) sender;

        if(!sender.hasPermission("chestfiller.cancel")) {
            sender.sendMessage("§" + "e You don't have permission for this command.");
            return;
        }

        if (args.length == 0) {
            Block target = getTargetBlock(player);

            if (target == null) {
                player.sendMessage("No valid Inventory block that can be linked whithin range.");
                return;
            }

            if (target.getState() instanceof InventoryHolder) {
                DatabaseManagerFactory.getManager().addAutoRefill(Util.getInvBlock(target.getState()));
                player.sendMessage("Successfully made target block automatically refill its inventory.");
                return;
            } else {
                player.sendMessage("Target block does not have an inventory, it cannot refill itself.");
                return;
            }

        } else {
            // Any argument at all is rejected, because the command takes none.
            sender.sendMessage("Invalid number of arguments.");
            return;
        }


    }

    /**
     * Air, water and lava are looked through, so a chest under water can still be targeted; the
     * search ends at 50 blocks.
     */
    static Block getTargetBlock(Player player) {
        Set<Material> transparantMats = new HashSet<Material>();
        transparantMats.add(Material.AIR);
        transparantMats.add(Material.WATER);
        transparantMats.add(Material.LAVA);

        return player.getTargetBlock(transparantMats, 50);
    }
}
