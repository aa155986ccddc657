// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * Has no position or world, unlike Bukkit's Block.
 */
public class Block {

    private Material type = Material.AIR;

    public Material getType() {
        return type;
    }

    public void setType(final Material type) {
        this.type = type;
    }
}
