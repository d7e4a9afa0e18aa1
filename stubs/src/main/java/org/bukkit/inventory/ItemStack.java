// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        meta = type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
    }

    public ItemStack(ItemStack item) {
        this(item.type, item.amount);
        durability = item.durability;
        enchantments.putAll(item.enchantments);
        // Shares the meta object, unlike Bukkit, which copies it.
        meta = item.meta;
    }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public void setDurability(short durability) { this.durability = durability; }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> add) { enchantments.putAll(add); }

    /**
     * Returns the live meta; Bukkit returns a copy, so edits here need no setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    public boolean isSimilar(ItemStack o) { return o.type == type && o.traits().equals(traits()); }

    private String traits() { return (durability != 0 ? " damage " + durability : "") + (enchantments.isEmpty() ? "" : " " + enchantments) + meta; }

    @Override
    public String toString() { return type + " x " + amount + traits(); }
}
