// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String name) { displayName = name; }

    public void setLore(List<String> lore) { this.lore = lore; }

    @Override
    public String toString() { return (displayName == null ? "" : " named " + displayName) + (lore == null ? "" : " lore " + lore); }
}
