/*
 * Tests each VersionAdapter job on a 1.20.4 CraftBukkit server, reading back what the jobs change
 * in the Bukkit world, item, entity and event objects. The server is installed in a static block
 * so that it is set before VersionAdapter first reads it. JUnit makes a new instance for each test
 * method, so every test gets a fresh plugin, world and pickaxe meta. Tests that need blocks,
 * biomes or lore set them up themselves, so their order does not matter.
 */
package tr.com.lorvetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/**
 * The jobs on a current CraftBukkit server. Other servers are tested in classes of their own, as
 * VersionAdapter reads the server once.
 */
class VersionAdapterTest {

    static {
        Bukkit.setServer(new Server("CraftBukkit", "1.20.4-R0.1-SNAPSHOT"));
    }

    private final Plugin plugin = () -> "TestPlugin";
    private final World world = new World(-64);
    /**
     * Starts with no lore and an empty persistent data container.
     */
    private final ItemMeta meta = new ItemStack(Material.IRON_PICKAXE).getItemMeta();

    @Test
    void versionChecks() {
        assertEquals(20, VersionAdapter.MINOR);
        assertEquals(4, VersionAdapter.PATCH);
        // With one argument only the minor part counts: 20 passes and 21 fails for 1.20.4.
        assertTrue(VersionAdapter.isAtLeast(20));
        assertFalse(VersionAdapter.isAtLeast(21));
        // With two arguments minor is compared first, then patch: 19.9 passes because 19 < 20 even
        // though 9 > 4, 21.0 fails, and 20.4 passes because equal counts.
        assertTrue(VersionAdapter.isAtLeast(19, 9));
        assertFalse(VersionAdapter.isAtLeast(21, 0));
        assertTrue(VersionAdapter.isAtLeast(20, 4));
        assertFalse(VersionAdapter.isAtLeast(20, 5));
    }

    @Test
    void serverNotNamedPurpurIsNeitherPurpurNorPaper() {
        // The server here is named CraftBukkit, so both checks are false; PurpurServerTest shows
        // that a Purpur name makes both true.
        assertFalse(VersionAdapter.isPurpur());
        assertFalse(VersionAdapter.isPaper());
    }

    @Test
    void minHeight() {
        assertEquals(-64, VersionAdapter.getMinHeight(world));
    }

    @Test
    void soundsFallBackToFallbackThenChallengeSound() {
        assertEquals(Sound.UI_TOAST_CHALLENGE_COMPLETE, VersionAdapter.getChallengeSound());
        // The first name wins when it is a Sound constant, even if the fallback is not one.
        assertEquals(Sound.BLOCK_NOTE_BLOCK_PLING, VersionAdapter.getSound("BLOCK_NOTE_BLOCK_PLING", "NONE"));
        assertEquals(Sound.ENTITY_PLAYER_LEVELUP, VersionAdapter.getSound("NONE", "ENTITY_PLAYER_LEVELUP"));
        // With both names unknown, the result is the same sound getChallengeSound gives on this
        // server.
        assertEquals(Sound.UI_TOAST_CHALLENGE_COMPLETE, VersionAdapter.getSound("NONE", "NONE"));
    }

    @Test
    void particlesAreSpawnedWithTheirArguments() {
        final Location loc = new Location(world, 1, 2, 3);
        VersionAdapter.spawnLava(world, loc);
        VersionAdapter.spawnFlame(world, loc, 0.5);
        VersionAdapter.spawnSmoke(world, loc);
        // The unknown name "OTHER" is expected to spawn SMOKE with the count, offsets and extra
        // passed in.
        VersionAdapter.spawnParticle(world, "OTHER", loc, 4, 0, 0, 0, 0);
        // Spawns are recorded in call order, so the list must match the four calls one to one; the
        // counts, offsets and extras of the first three are the fixed values each helper passes.
        assertEquals(List.of(
                new World.SpawnedParticle(Particle.LAVA, loc, 1, 0.3, 0.1, 0.3, 0),
                new World.SpawnedParticle(Particle.FLAME, loc, 1, 0.2, 0.4, 0.2, 0.5),
                new World.SpawnedParticle(Particle.SMOKE, loc, 2, 0.1, 0.1, 0.1, 0.03),
                new World.SpawnedParticle(Particle.SMOKE, loc, 4, 0, 0, 0, 0)), world.getSpawnedParticles());
    }

    @Test
    void materialsFallBackToFallbackThenAir() {
        assertEquals(Material.STONE, VersionAdapter.getMaterial("STONE", "DIRT"));
        assertEquals(Material.DIRT, VersionAdapter.getMaterial("NONE", "DIRT"));
        // A missing fallback gives AIR, not null.
        assertEquals(Material.AIR, VersionAdapter.getMaterial("NONE", "NONE"));
        assertTrue(VersionAdapter.isAir(Material.AIR));
        // All three air kinds count, not only AIR.
        assertTrue(VersionAdapter.isAir(Material.CAVE_AIR));
        assertTrue(VersionAdapter.isAir(Material.VOID_AIR));
        // null counts as air, so callers need no null check before isAir.
        assertTrue(VersionAdapter.isAir(null));
        assertFalse(VersionAdapter.isAir(Material.STONE));
    }

    @Test
    void namespacedKey() {
        // Equal to a directly built key, as NamespacedKey is a record compared by namespace and
        // key.
        assertEquals(new NamespacedKey(plugin, "level"), VersionAdapter.createNamespacedKey(plugin, "level"));
    }

    @Test
    void persistentDataIsSetAndReadBack() {
        final Object byteKey = VersionAdapter.createNamespacedKey(plugin, "b");
        final Object intKey = VersionAdapter.createNamespacedKey(plugin, "i");
        final Object doubleKey = VersionAdapter.createNamespacedKey(plugin, "d");
        final Object stringKey = VersionAdapter.createNamespacedKey(plugin, "s");
        VersionAdapter.pdcSetByte(meta, byteKey, (byte) 3);
        VersionAdapter.pdcSetInt(meta, intKey, 42);
        VersionAdapter.pdcSetDouble(meta, doubleKey, 2.5);
        VersionAdapter.pdcSetString(meta, stringKey, "red");
        // Each value is read back under the same type it was written with.
        assertEquals(3, VersionAdapter.pdcGetByte(meta, byteKey, (byte) 0));
        assertEquals(42, VersionAdapter.pdcGetInt(meta, intKey, 0));
        assertEquals(2.5, VersionAdapter.pdcGetDouble(meta, doubleKey, 0));
        assertEquals("red", VersionAdapter.pdcGetString(meta, stringKey, "none"));
        // The byte key holds a BYTE value, so it counts as present.
        assertTrue(VersionAdapter.pdcHas(meta, byteKey));
        // pdcHas only knows the BYTE type.
        assertFalse(VersionAdapter.pdcHas(meta, intKey));
    }

    @Test
    void persistentDataGettersGiveDefaultForAbsentKeyOtherTypeOrNull() {
        final Object key = VersionAdapter.createNamespacedKey(plugin, "level");
        // An absent key gives the default.
        assertEquals(-1, VersionAdapter.pdcGetInt(meta, key, -1));
        // With a String stored under the key, the int, byte and double getters give their defaults
        // rather than parsing "5" or failing.
        VersionAdapter.pdcSetString(meta, key, "5");
        assertEquals(-1, VersionAdapter.pdcGetInt(meta, key, -1));
        assertEquals(-1, VersionAdapter.pdcGetByte(meta, key, (byte) -1));
        assertEquals(-1, VersionAdapter.pdcGetDouble(meta, key, -1));
        // A null meta or a null key also gives the default, with no exception.
        assertEquals("none", VersionAdapter.pdcGetString(null, key, "none"));
        assertEquals("none", VersionAdapter.pdcGetString(meta, null, "none"));
    }

    @Test
    void loreIsParsed() {
        meta.setLore(List.of("Level: 3", "Speed: 1.5 blocks/s", "Owner: Steve"));
        // The text after the key is parsed: from "Speed: 1.5 blocks/s" only 1.5 is taken, and the
        // owner comes back as "Steve" without the leading space.
        assertEquals(3, VersionAdapter.parseLoreInt(meta, "Level:", 0));
        assertEquals(1.5, VersionAdapter.parseLoreDouble(meta, "Speed:", 0));
        assertEquals("Steve", VersionAdapter.parseLoreString(meta, "Owner:", "nobody"));
    }

    @Test
    void loreSkipsLinesThatDoNotParseAndGivesDefaultWithoutMatch() {
        meta.setLore(List.of("Level: high", "Level: 1.5", "Level: 7 of 9"));
        // Lines are tried in order: "high" and "1.5" are not ints and are skipped, and "7 of 9"
        // gives 7, so trailing words are ignored.
        assertEquals(7, VersionAdapter.parseLoreInt(meta, "Level:", 0));
        // No line with the key gives the default.
        assertEquals(0, VersionAdapter.parseLoreInt(meta, "Power:", 0));
        assertEquals(0.5, VersionAdapter.parseLoreDouble(meta, "Power:", 0.5));
        // A null meta gives the default.
        assertEquals("nobody", VersionAdapter.parseLoreString(null, "Owner:", "nobody"));
    }

    @Test
    void loreKeyWithRegexCharactersIsTakenLiterally() {
        // Each key holds regex metacharacters, so these pass only if it is matched as plain text:
        // as a pattern, "Cost (g):" would look for "Cost g:" and "Power+:" for "Power:" or
        // "Powerr:".
        meta.setLore(List.of("Cost (g): 5", "Power+: 7", "Ratio.x: 2.5", "[Lvl] 3"));
        assertEquals(5, VersionAdapter.parseLoreInt(meta, "Cost (g):", 0));
        assertEquals(7, VersionAdapter.parseLoreInt(meta, "Power+:", 0));
        assertEquals(2.5, VersionAdapter.parseLoreDouble(meta, "Ratio.x:", 0));
        assertEquals("3", VersionAdapter.parseLoreString(meta, "[Lvl]", "none"));
    }

    @Test
    void targetBlockIsFirstSolidBlockInRangeElseNull() {
        // Along +x from x 0.5: the CAVE_AIR at x 1 is passed over as air, and the stone at x 3
        // comes before the dirt at x 5.
        final Block near = world.getBlockAt(3, 64, 0);
        near.setType(Material.STONE);
        world.getBlockAt(5, 64, 0).setType(Material.DIRT);
        world.getBlockAt(1, 64, 0).setType(Material.CAVE_AIR);
        final Player player = new Player(new Location(world, 0.5, 64.5, 0.5), 1, 0, 0);
        // assertSame holds because the world keeps one Block per position.
        assertSame(near, VersionAdapter.getTargetBlock(player, 5));
        // Range 2 ends the line at x 2.5, before any solid block, giving null.
        assertNull(VersionAdapter.getTargetBlock(player, 2));
    }

    @Test
    void mainHandItem() {
        final Player player = new Player(new Location(world, 0, 0, 0), 1, 0, 0);
        final ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        player.getInventory().setItemInMainHand(item);
        // The same object comes back, not a copy.
        assertSame(item, VersionAdapter.getItemInMainHand(player));
    }

    @Test
    void tntFuse() {
        final TNTPrimed tnt = new TNTPrimed(80);
        // The fuse goes from 80 to 15.
        VersionAdapter.setFuseTicks(tnt, 15);
        assertEquals(15, VersionAdapter.getFuseTicks(tnt));
    }

    @Test
    void biomeName() {
        world.setBiome(2, 70, -4, Biome.DESERT);
        // The name is the biome's name() string, read at the position it was set.
        assertEquals("DESERT", VersionAdapter.getBiomeName(world, 2, 70, -4));
    }

    @Test
    void itemDamageBreaksAtMaxAndSkipsUndamageableItems() {
        final ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
        // The pickaxe's maximum is 250: 240 damage leaves it intact, and 10 more reaches 250 and
        // breaks it.
        assertFalse(VersionAdapter.applyItemDamage(pickaxe, 240));
        assertTrue(VersionAdapter.applyItemDamage(pickaxe, 10));
        // After breaking, the damage stays at 250 rather than being reset.
        assertEquals(250, VersionAdapter.getItemDamage(pickaxe));
        final ItemStack stone = new ItemStack(Material.STONE);
        // STONE has a maximum durability of 0, so it takes no damage and never breaks.
        assertFalse(VersionAdapter.applyItemDamage(stone, 10));
        assertEquals(0, VersionAdapter.getItemDamage(stone));
    }

    @Test
    void blockDropsAreCancelledWithoutCancellingTheBreak() {
        final Block block = world.getBlockAt(0, 64, 0);
        block.setType(Material.STONE);
        final BlockBreakEvent event = new BlockBreakEvent(block);
        VersionAdapter.cancelBlockDrops(event);
        // Drops are turned off, but the event is not cancelled, so the block still breaks.
        assertFalse(event.isDropItems());
        assertFalse(event.isCancelled());
        // The block's type is left as it was by cancelBlockDrops.
        assertEquals(Material.STONE, block.getType());
    }
}
