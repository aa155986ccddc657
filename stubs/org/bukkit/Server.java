// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit;

/**
 * A class holding two fixed strings, where Bukkit's Server is an interface.
 */
public class Server {

    private final String name;
    private final String bukkitVersion;

    /**
     * For example new Server("CraftBukkit", "1.20.4-R0.1-SNAPSHOT").
     */
    public Server(final String name, final String bukkitVersion) {
        this.name = name;
        this.bukkitVersion = bukkitVersion;
    }

    public String getName() {
        return name;
    }

    public String getBukkitVersion() {
        return bukkitVersion;
    }
}
