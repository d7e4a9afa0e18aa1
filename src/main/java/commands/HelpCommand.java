/*
 * Sends the list of ChestFiller subcommands with a short description of each, coloured with
 * section-sign codes. Players must hold the help permission to see it.
 */
package commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements ICommand {

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Only players are checked for permission; the console and other senders always get the
        // list.
        if (sender instanceof Player) {
            if(!sender.hasPermission("chestfiller.help")) {
                sender.sendMessage("§" + "e You don't have permission for this command.");
            } else {
                // Each § code sets the colour of the text after it, and each \n starts a new chat
                // line.
                sender.sendMessage("§2[ChestFiller] §eavailable commands: \n§9/cf configlist:§e Shows the list of available config files. " +
                        "\n§9/cf link config:§e Initiate a process to link a config to an inventory block. If there already is a link it will be replaced " +
                        "\n§9/cf fill config:§e Fill an inventory block immediately using the specified config. " +
                        "\n§9/cf autorefill:§e Initiate a process to set a chest to autorefill its current content." +
                        "\n§9/cf reload:§e Reload changes to config files.");
            }
        } else {
            // Same text as the permitted-player branch above, so both copies must be edited
            // together.
            sender.sendMessage("§2[ChestFiller] §eavailable commands: \n§9/cf configlist:§e Shows the list of available config files. " +
                    "\n§9/cf link config:§e Initiate a process to link a config to an inventory block. If there already is a link it will be replaced " +
                    "\n§9/cf fill config:§e Fill an inventory block immediately using the specified config. " +
                    "\n§9/cf autorefill:§e Initiate a process to set a chest to autorefill its current content." +
                    "\n§9/cf reload:§e Reload changes to config files.");
        }
    }
}
