// Bukkit API stand-in. The host lets ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {
    final List<BukkitRunnable> pending = new ArrayList<>();
    long now;

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (BukkitRunnable task : new ArrayList<>(pending)) if (task.due <= now && pending.remove(task)) task.run();
        }
    }

    /**
     * Clears all tasks; Bukkit's takes the plugin.
     */
    public void cancelTasks() { pending.clear(); }
}
