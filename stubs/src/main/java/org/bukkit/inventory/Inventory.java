// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final InventoryHolder holder;
    private final String name;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String name) {
        this.holder = holder;
        this.name = name;
        items = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public void clear() { Arrays.fill(items, null); }

    /**
     * Unlike Bukkit, merges only when the whole amount fits one stack within 64, never splits it,
     * and drops it unreported when full.
     */
    public void addItem(ItemStack item) {
        for (ItemStack stack : items) {
            if (stack != null && stack.isSimilar(item) && stack.getAmount() + item.getAmount() <= 64) {
                stack.setAmount(stack.getAmount() + item.getAmount());
                return;
            }
        }
        int empty = Arrays.asList(items).indexOf(null);
        if (empty >= 0) items[empty] = new ItemStack(item);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name + ":");
        for (ItemStack item : items) if (item != null) s.append(" [").append(item).append(']');
        return s.toString();
    }
}
