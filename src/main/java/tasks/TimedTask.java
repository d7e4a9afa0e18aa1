package tasks;

import input.ChestConfigManager;

import java.util.HashSet;

import miscellaneous.ChestFiller;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class TimedTask extends ConfigTask {

    public TimedTask(Inventory inv, String chestConfig) {
        super(inv, chestConfig);
        plugin = JavaPlugin.getPlugin(ChestFiller.class);
    }

    /**
     * Fills the inventory and, for a config that does not trigger on looting, plans the next refill.
     */
    @Override
    public void run() {
        plugin.removePendingTask(this);
        addItems();
        if (!ChestConfigManager.getInstance().getChestConfig(config).isTriggerOnLooted()) {
            schedule(new TimedTask(inv, config));
        }
    }

    /**
     * Runs the task after its config's time, in place of a pending refill of the same inventory.
     */
    public static void schedule(TimedTask task) {
        for (TimedTask pending : new HashSet<TimedTask>(task.plugin.getPendingTasks())) {
            if (pending.inv.equals(task.inv)) {
                pending.cancel();
                task.plugin.removePendingTask(pending);
            }
        }
        task.runTaskLater(task.plugin, ChestConfigManager.getInstance().getChestConfig(task.config).getTime() * 20L);
        task.plugin.addPendingTask(task);
    }
}
