package database;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miscellaneous.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.inventory.InventoryHolder;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps the links ("world,x,y,z": config) and autorefill marks ("world,x,y,z autorefill": true) in
 * database.yml, read by each call and written by each change.
 */
public class DatabaseManager {

    private File file;

    public DatabaseManager(File dataFolder) {
        file = new File(dataFolder, "database.yml");
    }

    /** Marks the block to keep its contents. */
    public void addAutoRefill(InventoryHolder block) {
        put(key(block) + " autorefill", true);
    }

    /** Links the block to the config, replacing an older link. */
    public void setLinkedConfig(InventoryHolder block, String config) {
        put(key(block), config);
    }

    /** Returns whether the block is marked to keep its contents. */
    public boolean containsAutoRefill(InventoryHolder block) {
        return read().containsKey(key(block) + " autorefill");
    }

    /** Returns the config that the block is linked to, or null when it is not linked. */
    public String getLinkedConfig(InventoryHolder block) {
        return (String) read().get(key(block));
    }

    /** Removes the link and the autorefill mark of the block at the location. */
    public void remove(Location location) {
        Map<String, Object> entries = read();
        entries.remove(key(location));
        entries.remove(key(location) + " autorefill");
        write(entries);
    }

    /** Returns the blocks linked to the config that still have an inventory. */
    public List<InventoryHolder> getInventoryBlocksForConfig(String config) {
        List<InventoryHolder> blocks = new ArrayList<InventoryHolder>();
        for (Map.Entry<String, Object> entry : read().entrySet()) {
            if (config.equals(entry.getValue())) {
                String[] loc = entry.getKey().split(",");
                BlockState state = Bukkit.getWorld(loc[0]).getBlockAt(Integer.parseInt(loc[1]), Integer.parseInt(loc[2]), Integer.parseInt(loc[3])).getState();
                if (state instanceof InventoryHolder) blocks.add(Util.getInvBlock(state));
            }
        }
        return blocks;
    }

    private static String key(InventoryHolder block) {
        return key(((BlockState) block).getBlock().getLocation());
    }

    private static String key(Location loc) {
        return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
    }

    private void put(String key, Object value) {
        Map<String, Object> entries = read();
        entries.put(key, value);
        write(entries);
    }

    private Map<String, Object> read() {
        return file.exists() ? Util.<Map<String, Object>>readYaml(file) : new HashMap<String, Object>();
    }

    private void write(Map<String, Object> entries) {
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(entries, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
