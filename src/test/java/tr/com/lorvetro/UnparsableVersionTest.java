/*
 * Checks that a version string that does not parse leaves MINOR at 20 and PATCH at 0.
 */
package tr.com.lorvetro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/**
 * A server whose version does not parse. Runs in a JVM of its own.
 */
class UnparsableVersionTest {

    static {
        // Installed in a static block, before VersionAdapter is first used.
        Bukkit.setServer(new Server("CraftBukkit", "unknown"));
    }

    @Test
    void unparsableVersionGivesDefaults() {
        assertEquals(20, VersionAdapter.MINOR);
        assertEquals(0, VersionAdapter.PATCH);
    }
}
