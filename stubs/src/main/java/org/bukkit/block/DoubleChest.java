// Bukkit API stand-in. Joins two chests.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
    private final Block left;
    private final Inventory inventory;

    public DoubleChest(Block left, Block right) {
        this.left = left;
        Container l = (Container) left.getState(), r = (Container) right.getState();
        l.inventory = r.inventory = inventory = new DoubleChestInventory(this, l.inventory, r.inventory);
    }

    @Override
    public Inventory getInventory() { return inventory; }

    /**
     * Gives the left chest's location, while Bukkit's DoubleChest gives the midpoint between both
     * halves.
     */
    public Location getLocation() { return left.getLocation(); }
}
