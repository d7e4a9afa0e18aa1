package commands;

import org.bukkit.command.CommandSender;

public interface ICommand {

    /**
     * Runs the command for the sender with the words that follow its name.
     */
    void execute(CommandSender sender, String[] args);
}
