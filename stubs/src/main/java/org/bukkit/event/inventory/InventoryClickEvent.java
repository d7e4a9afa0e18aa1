// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
    private final int rawSlot;
    private final InventoryAction action;
    private ItemStack cursor;

    public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action) {
        super(view);
        this.rawSlot = rawSlot;
        this.action = action;
    }

    public int getRawSlot() { return rawSlot; }

    public InventoryAction getAction() { return action; }

    public ItemStack getCurrentItem() { return getView().getItem(rawSlot); }

    /**
     * Null until setCursor is called, unlike Bukkit, which reads the view's cursor.
     */
    public ItemStack getCursor() { return cursor; }

    public void setCursor(ItemStack item) { cursor = item; }
}
