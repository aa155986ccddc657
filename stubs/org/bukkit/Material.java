// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit;

public enum Material {
    /**
     * Holds only a few of Bukkit's many materials.
     */
    AIR(0), CAVE_AIR(0), VOID_AIR(0), STONE(0), DIRT(0),
    IRON_PICKAXE(250), DIAMOND_SWORD(1561);

    private final short maxDurability;

    Material(final int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    /**
     * 0 for a material that takes no damage.
     */
    public short getMaxDurability() {
        return maxDurability;
    }

    /**
     * Returns null for an unknown name.
     */
    public static Material getMaterial(final String name) {
        try {
            return valueOf(name);
        } catch (final IllegalArgumentException e) {
            return null;
        }
    }
}
