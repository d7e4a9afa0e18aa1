// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public abstract class BukkitRunnable implements Runnable {
    long due;

    public void runTaskLater(Object plugin, long delay) {
        // Rescheduling is not rejected, unlike Bukkit.
        due = Bukkit.getScheduler().now + delay;
        Bukkit.getScheduler().pending.add(this);
    }

    public void cancel() { Bukkit.getScheduler().pending.remove(this); }
}
