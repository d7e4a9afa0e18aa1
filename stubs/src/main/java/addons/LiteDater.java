// Stand-in of the update check, whose server can't be reached.
package addons;

import org.bukkit.plugin.java.JavaPlugin;

public class LiteDater {
    private final JavaPlugin plugin;

    public LiteDater(JavaPlugin plugin, boolean log) { this.plugin = plugin; }

    public void performUpdateCheck() { plugin.getLogger().info("Update check is off."); }
}
