// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit;

/**
 * Immutable and without yaw or pitch, unlike Bukkit's Location.
 */
public record Location(World world, double x, double y, double z) {
}
