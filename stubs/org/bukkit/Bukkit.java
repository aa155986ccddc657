// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    /**
     * Installs the server. It must be installed before VersionAdapter is first used.
     */
    public static void setServer(final Server newServer) {
        // Overwrites freely, whereas Bukkit throws if a server is already set.
        server = newServer;
    }

    public static Server getServer() {
        return server;
    }

    public static String getBukkitVersion() {
        return server.getBukkitVersion();
    }
}
