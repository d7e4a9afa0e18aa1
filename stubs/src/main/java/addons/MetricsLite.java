// Stand-in of the usage statistics, whose server can't be reached.
package addons;

import java.io.IOException;
import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
    private final JavaPlugin plugin;

    public MetricsLite(JavaPlugin plugin) throws IOException { this.plugin = plugin; }

    public void start() { plugin.getLogger().info("Statistics are off."); }
}
