// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private BlockState state = new BlockState(this);

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        state = type == Material.CHEST ? new Container(this, 27, "Chest")
                : type == Material.DISPENSER ? new Container(this, 9, "Dispenser") : new BlockState(this);
    }

    /**
     * Returns the same live state on each call, whereas Bukkit returns a new snapshot each time.
     */
    public BlockState getState() { return state; }
}
