/*
 * Rereads every chest config, and the item sets it names, through the config manager and then
 * confirms. The reload permission is checked only for player senders, so the console may always
 * reload.
 */
package commands;

import input.ChestConfigManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements ICommand {

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof Player && !sender.hasPermission("chestfiller.reload")) {
            sender.sendMessage("§" + "e You don't have permission for this command.");
            return;
        }
        ChestConfigManager.getInstance().reload();
        sender.sendMessage("§2[ChestFiller] §eConfig files reloaded.");
    }
}
