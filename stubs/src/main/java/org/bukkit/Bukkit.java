// Bukkit API stand-in.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final Map<String, World> worlds = new HashMap<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    /**
     * An unknown name makes a new world here; Bukkit returns null.
     */
    public static World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }

    public static BukkitScheduler getScheduler() { return scheduler; }
}
