// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.block;

public enum Biome {
    PLAINS, DESERT, FOREST, OCEAN
}
