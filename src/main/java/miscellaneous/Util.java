package miscellaneous;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.block.BlockState;
import org.bukkit.inventory.InventoryHolder;
import org.yaml.snakeyaml.Yaml;

public class Util {

    /**
     * Returns the file or folder of that name in the folder, or null when there is none.
     */
    public static File findSubFile(File folder, String name) {
        File file = new File(folder, name);
        return file.exists() ? file : null;
    }

    /**
     * Returns a container's state as the holder that its link and autorefill mark are kept by; each
     * half of a double chest is its own.
     */
    public static InventoryHolder getInvBlock(BlockState state) {
        return (InventoryHolder) state;
    }

    /**
     * Returns the contents of a YAML file.
     */
    public static <T> T readYaml(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new Yaml().load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
