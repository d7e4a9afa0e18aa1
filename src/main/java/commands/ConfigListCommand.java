/*
 * Replies with the names of the loaded chest configs in the key set's bracketed form, such as
 * [default, test], in no fixed order. Only a player sender is checked for the configlist
 * permission, so the console always gets the list.
 */
package commands;

import input.ChestConfigManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConfigListCommand implements ICommand {

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof Player && !sender.hasPermission("chestfiller.configlist")) {
            sender.sendMessage("§" + "e You don't have permission for this command.");
            return;
        }
        sender.sendMessage("§2[ChestFiller] §eavailable configs: " + ChestConfigManager.getInstance().getChestConfigs().keySet());
    }
}
