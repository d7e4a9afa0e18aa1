// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Container extends BlockState implements InventoryHolder {
    Inventory inventory;

    Container(Block block, int size, String name) {
        super(block);
        inventory = new Inventory(this, size, name);
    }

    @Override
    public Inventory getInventory() { return inventory; }
}
