package database;

import miscellaneous.ChestFiller;

import org.bukkit.plugin.java.JavaPlugin;

public class DatabaseManagerFactory {

    private static DatabaseManager manager;

    /**
     * Returns the one manager, on the data folder of the loaded plug-in.
     */
    public static DatabaseManager getManager() {
        if (manager == null) manager = new DatabaseManager(JavaPlugin.getPlugin(ChestFiller.class).getDataFolder());
        return manager;
    }
}
