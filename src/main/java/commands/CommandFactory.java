package commands;

/**
 * Names match exactly and case-sensitively, so "Reload" is refused. Each call returns a new
 * instance.
 */
public class CommandFactory {

    /**
     * Returns the command that corresponds to the name given in the argument.
     * @param name The name of the command which we need the object of.
     * @return The ICommand object of the corresponding name.
     */
    public static ICommand getCommand(String name) {
        if (name.equals("reload")) {
            return new ReloadCommand();
        }

        if (name.equals("link")) {
            return new LinkCommand();
        }

        if (name.equals("fill")) {
            return new FillCommand();
        }

        if (name.equals("help")) {
            return new HelpCommand();
        }

        if (name.equals("configlist")) {
            return new ConfigListCommand();
        }

        if (name.equals("autorefill")) {
            return new AutoRefillCommand();
        }

        // onCommand catches this and reports the name as an invalid command. A null name throws
        // NullPointerException at the first equals.
        throw new IllegalArgumentException("Invalid command.");
    }
}
