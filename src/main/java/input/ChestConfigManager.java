package input;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import miscellaneous.ChestFiller;
import miscellaneous.Util;

import org.bukkit.plugin.java.JavaPlugin;

public class ChestConfigManager {

    private static ChestConfigManager instance;
    private Map<String, ChestConfig> chestConfigs = new HashMap<String, ChestConfig>();

    /** Returns the one manager; the files are read at first use. */
    public static ChestConfigManager getInstance() {
        if (instance == null) {
            instance = new ChestConfigManager();
            instance.reload();
        }
        return instance;
    }

    /** Reads the config files, and the item sets that they name, again. */
    public void reload() {
        File folder = JavaPlugin.getPlugin(ChestFiller.class).getDataFolder();
        chestConfigs.clear();
        for (File file : new File(folder, "ChestConfigs").listFiles((dir, name) -> name.endsWith(".yml"))) {
            chestConfigs.put(file.getName().replace(".yml", ""), new ChestConfig(Util.readYaml(file), new File(folder, "ItemSets")));
        }
    }

    /** Returns each config by its name. */
    public Map<String, ChestConfig> getChestConfigs() {
        return chestConfigs;
    }

    /** Returns the config of that name, or null when there is none. */
    public ChestConfig getChestConfig(String name) {
        return chestConfigs.get(name);
    }
}
