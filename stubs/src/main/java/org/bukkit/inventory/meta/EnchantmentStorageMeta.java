// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
    private final Map<Enchantment, Integer> stored = new HashMap<>();

    /**
     * Ignores ignoreLimit; Bukkit checks level limits.
     */
    public void addStoredEnchant(Enchantment ench, int level, boolean ignoreLimit) { stored.put(ench, level); }

    @Override
    public String toString() { return " stores " + stored + super.toString(); }
}
