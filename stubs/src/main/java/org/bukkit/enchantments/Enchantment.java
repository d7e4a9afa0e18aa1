// Bukkit API stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    /**
     * Only these two exist here, unlike Bukkit's many enchantments.
     */
    DAMAGE_ALL, DURABILITY;

    public static Enchantment getByName(String name) {
        for (Enchantment e : values()) if (e.name().equals(name)) return e;
        return null;
    }
}
