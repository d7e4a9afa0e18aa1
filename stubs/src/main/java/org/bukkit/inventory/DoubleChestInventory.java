// Bukkit API stand-in.
package org.bukkit.inventory;

public class DoubleChestInventory extends Inventory {
    private final Inventory left, right;

    public DoubleChestInventory(InventoryHolder holder, Inventory left, Inventory right) {
        // Slots unlinked from halves, unlike Bukkit.
        super(holder, 54, "Large chest");
        this.left = left;
        this.right = right;
    }

    public Inventory getLeftSide() { return left; }

    public Inventory getRightSide() { return right; }
}
