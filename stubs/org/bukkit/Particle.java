// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit;

public enum Particle {
    /**
     * Only three of Bukkit's particles.
     */
    LAVA, FLAME, SMOKE
}
