// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class World {

    /**
     * One spawnParticle call, kept so that a caller can read it back.
     */
    public record SpawnedParticle(Particle particle, Location location, int count,
            double offsetX, double offsetY, double offsetZ, double extra) {
    }

    private final int minHeight;
    /**
     * Keeps one Block per position, so repeated reads give the same object.
     */
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, Biome> biomes = new HashMap<>();
    private final List<SpawnedParticle> spawnedParticles = new ArrayList<>();

    public World(final int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * A block that was never set is air.
     */
    public Block getBlockAt(final int x, final int y, final int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), position -> new Block());
    }

    public void setBiome(final int x, final int y, final int z, final Biome biome) {
        biomes.put(List.of(x, y, z), biome);
    }

    /**
     * Returns null where no biome was set.
     */
    public Biome getBiome(final int x, final int y, final int z) {
        // A server's world has a biome at every position.
        return biomes.get(List.of(x, y, z));
    }

    public void spawnParticle(final Particle particle, final Location location, final int count,
            final double offsetX, final double offsetY, final double offsetZ, final double extra) {
        // Only records the call; a server shows the particles to players.
        spawnedParticles.add(new SpawnedParticle(particle, location, count, offsetX, offsetY, offsetZ, extra));
    }

    public List<SpawnedParticle> getSpawnedParticles() {
        return spawnedParticles;
    }
}
