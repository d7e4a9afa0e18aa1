// Bukkit API stand-in. The runnable is its own task.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    long due;

    public void runTaskLater(Object plugin, long delay) {
        due = Bukkit.getScheduler().now + delay;
        Bukkit.getScheduler().pending.add(this);
    }

    @Override
    public void cancel() { Bukkit.getScheduler().pending.remove(this); }
}
