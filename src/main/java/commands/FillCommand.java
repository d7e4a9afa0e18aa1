/*
 * Fills the container a player looks at, once, from a named config, and holds getTarget, the
 * target lookup that LinkCommand also uses. getTarget returns null without a reply for a sender
 * that is not a player. For a player it reports the first failing check (permission, argument
 * count, unknown config, block without inventory) and then returns null, so callers only need to
 * stop on null. The fill is an anonymous ConfigTask whose run only calls addItems, and it is run
 * directly on the calling thread rather than scheduled.
 */
package commands;

import input.ChestConfigManager;

import miscellaneous.Util;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

import tasks.ConfigTask;

public class FillCommand implements ICommand {

    @Override
    public void execute(CommandSender sender, String[] args) {
        InventoryHolder holder = getTarget(sender, args, "chestfiller.fill");
        if (holder == null) return;

        // args[0] exists here because getTarget returns a holder only when exactly one argument
        // was given and it names a loaded config.
        new ConfigTask(holder.getInventory(), args[0]) {
            @Override
            public void run() {
                addItems();
            }
        }.run();
        sender.sendMessage("Successfully filled target block using config " + args[0] + ".");
    }

    /**
     * Returns the container that the player looks at for a fill or link, or null after saying why.
     */
    static InventoryHolder getTarget(CommandSender sender, String[] args, String permission) {
        if (!(sender instanceof Player)) return null;

        if (!sender.hasPermission(permission)) {
            sender.sendMessage("§" + "e You don't have permission for this command.");
        } else if (args.length != 1) {
            sender.sendMessage("Invalid number of arguments.");
        } else if (ChestConfigManager.getInstance().getChestConfig(args[0]) == null) {
            sender.sendMessage("Config " + args[0] + " does not exist.");
        } else {
            Block target = AutoRefillCommand.getTargetBlock((Player) sender);
            // A null target block and a block whose state has no inventory both fall through to
            // the message below.
            if (target != null && target.getState() instanceof InventoryHolder) return Util.getInvBlock(target.getState());
            sender.sendMessage("Target block does not have an inventory.");
        }
        return null;
    }
}
