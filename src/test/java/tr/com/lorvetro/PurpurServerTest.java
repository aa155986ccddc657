/*
 * Checks, on a Purpur server reporting version 1.21, that the missing patch part reads as 0 and
 * that Purpur also counts as Paper.
 */
package tr.com.lorvetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/**
 * A Purpur server on a version without a patch part. Runs in a JVM of its own.
 */
class PurpurServerTest {

    static {
        // Installed in a static block, before VersionAdapter first reads the server.
        Bukkit.setServer(new Server("Purpur", "1.21"));
    }

    @Test
    void versionWithoutPatchGivesPatchZero() {
        assertEquals(21, VersionAdapter.MINOR);
        assertEquals(0, VersionAdapter.PATCH);
    }

    @Test
    void purpurIsPurpurAndPaper() {
        assertTrue(VersionAdapter.isPurpur());
        assertTrue(VersionAdapter.isPaper());
    }
}
