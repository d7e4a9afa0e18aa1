// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    /**
     * Only the materials these tests use; Bukkit lists many more.
     */
    AIR, WATER, LAVA, STONE, CHEST, DISPENSER, BREAD, DIAMOND, IRON_SWORD, ENCHANTED_BOOK;

    public static Material matchMaterial(String name) {
        for (Material m : values()) if (m.name().equalsIgnoreCase(name)) return m;
        return null;
    }
}
