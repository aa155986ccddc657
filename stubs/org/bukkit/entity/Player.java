// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.inventory.PlayerInventory;

public class Player {

    // How far apart the points tested along the line of sight lie
    private static final double STEP = 0.01;

    private final Location eye;
    private final double dirX, dirY, dirZ;
    private final PlayerInventory inventory = new PlayerInventory();

    /**
     * The player's eyes are at eye and look along (dirX, dirY, dirZ), which need not be of length 1.
     */
    public Player(final Location eye, final double dirX, final double dirY, final double dirZ) {
        final double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        this.eye = eye;
        this.dirX = dirX / length;
        this.dirY = dirY / length;
        this.dirZ = dirZ / length;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * The first block that is not air along the line of sight within range, else null.
     */
    public Block getTargetBlockExact(final int range) {
        // Samples points 0.01 apart and checks block names, where Bukkit ray-traces against block
        // collision shapes and ignores fluids.
        for (double d = 0; d <= range; d += STEP) {
            final Block block = eye.world().getBlockAt((int) Math.floor(eye.x() + dirX * d),
                    (int) Math.floor(eye.y() + dirY * d), (int) Math.floor(eye.z() + dirZ * d));
            // AIR, CAVE_AIR and VOID_AIR
            if (!block.getType().name().endsWith("AIR"))
                return block;
        }
        return null;
    }
}
