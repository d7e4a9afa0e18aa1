/*
 * Links the container a player looks at to a named config, saving the link in the database and
 * scheduling a timed refill. Bad targets are answered by FillCommand.getTarget, which runs the
 * same checks as fill but with the link permission.
 */
package commands;

import database.DatabaseManagerFactory;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryHolder;

import tasks.TimedTask;

public class LinkCommand implements ICommand {

    @Override
    public void execute(CommandSender sender, String[] args) {
        InventoryHolder holder = FillCommand.getTarget(sender, args, "chestfiller.link");
        if (holder == null) return;

        // Replaces an older link; scheduling cancels that link's pending refill.
        DatabaseManagerFactory.getManager().setLinkedConfig(holder, args[0]);
        // The first refill comes one config time later, for example 20 ticks for time 1, not at
        // once.
        TimedTask.schedule(new TimedTask(holder.getInventory(), args[0]));
        sender.sendMessage("Successfully linked target block to config " + args[0] + ".");
    }
}
