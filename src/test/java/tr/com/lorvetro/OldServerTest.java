/*
 * Checks that on a 1.8.8 server VersionAdapter skips what that server lacks: lava spawns no
 * particle, no namespaced key is made, and persistent data writes change nothing while reads give
 * the caller's default. The server is set in a static block so that it is in place before
 * VersionAdapter is first used.
 */
package tr.com.lorvetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/**
 * A 1.8 server, which has neither particles, namespaced keys nor persistent data. Runs in a JVM
 * of its own.
 */
class OldServerTest {

    static {
        Bukkit.setServer(new Server("CraftBukkit", "1.8.8-R0.1-SNAPSHOT"));
    }

    private final Plugin plugin = () -> "TestPlugin";

    @Test
    void particlesAreSkipped() {
        final World world = new World(0);
        VersionAdapter.spawnLava(world, new Location(world, 0, 0, 0));
        assertTrue(world.getSpawnedParticles().isEmpty());
    }

    @Test
    void noNamespacedKey() {
        assertNull(VersionAdapter.createNamespacedKey(plugin, "level"));
    }

    @Test
    void persistentDataGivesDefaultsAndLeavesMetaUnchanged() {
        final ItemMeta meta = new ItemStack(Material.IRON_PICKAXE).getItemMeta();
        // The key is built directly, as createNamespacedKey gives null on this server.
        final NamespacedKey key = new NamespacedKey(plugin, "level");
        // A 5 stored straight into the container shows that pdcSetInt drops its 9 and that
        // pdcGetInt ignores the stored 5.
        meta.getPersistentDataContainer().set(key, PersistentDataType.INTEGER, 5);
        VersionAdapter.pdcSetInt(meta, key, 9);
        assertEquals(5, meta.getPersistentDataContainer().get(key, PersistentDataType.INTEGER));
        assertEquals(-1, VersionAdapter.pdcGetInt(meta, key, -1));
    }
}
