/*
 * Sets up a 1.20.4 CraftBukkit server, a world with stone at (3, 64, 0) in a desert biome, a
 * player looking at that stone with an iron pickaxe in the main hand, and lore on the pickaxe's
 * meta, then calls each VersionAdapter job once and prints its result. The server is installed
 * first because VersionAdapter reads it once. Later calls build on earlier ones: the
 * persistent-data read uses the key from createNamespacedKey, and the damage and drop calls act on
 * the same pickaxe and stone.
 */
package tr.com.lorvetro.example;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import tr.com.lorvetro.VersionAdapter;

/**
 * Plays a plug-in on the Bukkit stand-in in stubs/ and calls each VersionAdapter job once.
 */
public final class ExamplePlugin {

    private ExamplePlugin() {
    }

    public static void main(final String[] args) {
        // The server is installed before VersionAdapter is first used.
        Bukkit.setServer(new Server("CraftBukkit", "1.20.4-R0.1-SNAPSHOT"));
        final Plugin plugin = () -> "ExamplePlugin";
        final World world = new World(-64);
        world.getBlockAt(3, 64, 0).setType(Material.STONE);
        world.setBiome(3, 64, 0, Biome.DESERT);
        // The player stands at the origin of the row and looks along +x at the stone.
        final Player player = new Player(new Location(world, 0.5, 64.5, 0.5), 1, 0, 0);
        final ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
        player.getInventory().setItemInMainHand(pickaxe);
        final ItemMeta meta = pickaxe.getItemMeta();
        // The lore reaches the held pickaxe without a set call, as getItemMeta here gives the
        // item's own meta.
        meta.setLore(List.of("Level: 3", "Speed: 1.5 blocks/s", "Owner: Steve"));

        // 1.20.4 is below 1.20.5, so this prints false.
        System.out.println("version: 1." + VersionAdapter.MINOR + "." + VersionAdapter.PATCH
                + ", at least 1.20.5: " + VersionAdapter.isAtLeast(20, 5));
        System.out.println("paper: " + VersionAdapter.isPaper() + ", purpur: " + VersionAdapter.isPurpur());
        System.out.println("min height: " + VersionAdapter.getMinHeight(world));
        // NO_SUCH_SOUND is no Sound constant, so the fallback ENTITY_PLAYER_LEVELUP is printed.
        System.out.println("sound: " + VersionAdapter.getSound("NO_SUCH_SOUND", "ENTITY_PLAYER_LEVELUP")
                + ", challenge sound: " + VersionAdapter.getChallengeSound());
        VersionAdapter.spawnFlame(world, new Location(world, 3.5, 65, 0.5), 0.05);
        // The world held no particles before, so index 0 is the flame, printed at y 65.0.
        final World.SpawnedParticle flame = world.getSpawnedParticles().get(0);
        System.out.println("particle: " + flame.particle() + " at y " + flame.location().y());
        final Material material = VersionAdapter.getMaterial("NO_SUCH_BLOCK", "DIRT");
        System.out.println("material: " + material + ", air: " + VersionAdapter.isAir(material));
        // Equal to new NamespacedKey(plugin, "uses"), so it prints exampleplugin:uses, with the
        // plugin name lowercased.
        final Object key = VersionAdapter.createNamespacedKey(plugin, "uses");
        System.out.println("namespaced key: " + key);
        VersionAdapter.pdcSetInt(meta, key, 7);
        System.out.println("persistent data: " + VersionAdapter.pdcGetInt(meta, key, 0));
        // Prints level 3, speed 1.5 with the trailing units ignored, and owner Steve.
        System.out.println("lore: level " + VersionAdapter.parseLoreInt(meta, "Level:", 0)
                + ", speed " + VersionAdapter.parseLoreDouble(meta, "Speed:", 0)
                + ", owner " + VersionAdapter.parseLoreString(meta, "Owner:", "nobody"));
        // From x 0.5 along +x, the first non-air block within 5 is the stone at x 3.
        System.out.println("target block: " + VersionAdapter.getTargetBlock(player, 5).getType());
        System.out.println("main hand: " + VersionAdapter.getItemInMainHand(player).getType());
        final TNTPrimed tnt = new TNTPrimed(80);
        VersionAdapter.setFuseTicks(tnt, 20);
        System.out.println("tnt fuse: " + VersionAdapter.getFuseTicks(tnt));
        System.out.println("biome: " + VersionAdapter.getBiomeName(world, 3, 64, 0));
        // 100 damage against the pickaxe's maximum of 250 leaves it unbroken, so broke is false.
        final boolean broke = VersionAdapter.applyItemDamage(pickaxe, 100);
        System.out.println("item damage: " + VersionAdapter.getItemDamage(pickaxe) + ", broke: " + broke);
        final BlockBreakEvent event = new BlockBreakEvent(world.getBlockAt(3, 64, 0));
        // Drops are switched off while the break itself stays uncancelled.
        VersionAdapter.cancelBlockDrops(event);
        System.out.println("block drops: " + event.isDropItems() + ", cancelled: " + event.isCancelled());
    }
}
