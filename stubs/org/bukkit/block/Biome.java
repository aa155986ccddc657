// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.block;

/**
 * As in the current API, biomes are not an enum; each still has its old enum name.
 */
public interface Biome {

    /**
     * Only DESERT is defined here.
     */
    Biome DESERT = new NamedBiome("DESERT");

    String name();

    record NamedBiome(String name) implements Biome {
    }
}
