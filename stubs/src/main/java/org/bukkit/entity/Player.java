// Bukkit API stand-in. The player faces along x or z.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final Location at;
    private final int dx, dz;

    public Player(Location at, int dx, int dz, String... permissions) {
        super(permissions);
        this.at = at;
        this.dx = dx;
        this.dz = dz;
    }

    /**
     * A null set fails here, whereas Bukkit reads null as air only.
     */
    public Block getTargetBlock(Set<Material> transparent, int max) {
        for (int i = 1; i <= max; i++) {
            Block block = at.getWorld().getBlockAt(at.getBlockX() + dx * i, at.getBlockY(), at.getBlockZ() + dz * i);
            if (!transparent.contains(block.getType())) return block;
        }
        return null;
    }
}
