/*
 * Gives the rest of the plugin one static entry point to server features that differ between
 * Bukkit versions and server forks. A static initializer runs once. It parses the minor and patch
 * numbers from the Bukkit version string, probes for Paper and Purpur classes, and caches particle
 * enum values, the spawnParticle and getMinHeight methods and a challenge sound; later calls only
 * read these fields. Many other methods reach newer or older API through reflection: they try the
 * modern call first, fall back to an older one, and on failure return a default such as null, 0,
 * false, AIR or a value the caller passes. The persistent data helpers take an item meta and a key
 * from createNamespacedKey as plain Objects, so the class names none of those newer types
 * directly.
 */
package tr.com.lorvetro;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only static members and has a private constructor. All cached state is computed in the
 * static initializer the first time the class is used.
 */
public final class VersionAdapter {

    /**
     * Second number of a "1.MINOR.PATCH" version string, so "1.20.4" gives 20 here and 4 in PATCH.
     * Version checks compare against these two values only.
     */
    public static final int MINOR;
    public static final int PATCH;

    // Server type detection
    private static final boolean IS_PURPUR;
    /**
     * Also set on Purpur, because the initializer ORs the Purpur result into it.
     */
    private static final boolean IS_PAPER;

    // Particle objects (cached)
    private static final Object PARTICLE_LAVA;
    /**
     * Enum constants of org.bukkit.Particle, kept as Object so this class loads on servers that
     * have no Particle class. Each stays null when the lookup fails or the version is below 9.
     */
    private static final Object PARTICLE_FLAME;
    private static final Object PARTICLE_SMOKE;
    /**
     * World.spawnParticle taking particle, location, count, three offsets and an extra speed
     * value. It is null when the version is below 9 or any particle lookup in the initializer
     * fails.
     */
    private static final Method SPAWN_PARTICLE;

    // Cached reflection methods
    private static final Method GET_MIN_HEIGHT;

    // Challenge completion sound, falling back to level-up sounds
    private static final Sound CHALLENGE_SOUND;

    static {
        // These defaults apply when parsing fails. A failure after the minor value has been parsed
        // keeps that parsed minor and leaves patch at 0.
        int minor = 20, patch = 0;
        try {
            final String version = Bukkit.getBukkitVersion();
            // Example: "1.20.4-R0.1-SNAPSHOT" becomes "1.20.4", which splits into ["1","20","4"]
            // and gives minor 20 and patch 4. "1.21-R0.1" gives minor 21, and patch stays 0
            // because there are only two parts.
            final String versionPart = version.split("-")[0]; // Strip build suffix
            final String[] parts = versionPart.split("\\.");
            minor = Integer.parseInt(parts[1]);
            if (parts.length > 2)
                patch = Integer.parseInt(parts[2]);
        } catch (final Exception ignored) {
        }
        MINOR = minor;
        PATCH = patch;

        // Paper/Purpur detection - check for actual Paper/Purpur classes
        boolean purpur = false;
        try {
            // Loading a Purpur-only config class is the first test. The server-name check runs
            // only when that class is missing.
            Class.forName("org.purpurmc.purpur.PurpurConfig");
            purpur = true;
        } catch (final ClassNotFoundException ignored) {
            // Check server name as fallback
            try {
                final String serverName = Bukkit.getServer().getName();
                if (serverName != null) {
                    // A case-insensitive substring match, so any server name containing "purpur"
                    // counts.
                    purpur = serverName.toLowerCase().contains("purpur");
                }
            } catch (final Exception ignored2) {
            }
        }
        IS_PURPUR = purpur;

        boolean paper = false;
        try {
            // Two class names are tried, one for each Paper configuration layout. Either one being
            // present marks the server as Paper.
            Class.forName("com.destroystokyo.paper.PaperConfig");
            paper = true;
        } catch (final ClassNotFoundException ignored) {
            try {
                // New Paper API check
                Class.forName("io.papermc.paper.configuration.Configuration");
                paper = true;
            } catch (final ClassNotFoundException ignored2) {
            }
        }
        // Purpur counts as Paper, so isPaper is true on both.
        IS_PAPER = paper || purpur;

        Object pLava = null, pFlame = null, pSmoke = null;
        Method spawnM = null;
        if (MINOR >= 9) {
            try {
                // Raw Class is needed so that Enum.valueOf can be called without a compile-time
                // Particle type.
                final Class pCls = Class.forName("org.bukkit.Particle");
                try {
                    // Tries the newer "SMOKE" name, then "SMOKE_NORMAL", and finally settles for
                    // FLAME, so smoke requests still produce some particle.
                    pSmoke = Enum.valueOf(pCls, "SMOKE");
                } catch (final IllegalArgumentException e) {
                    try {
                        pSmoke = Enum.valueOf(pCls, "SMOKE_NORMAL");
                    } catch (final IllegalArgumentException e2) {
                        pSmoke = Enum.valueOf(pCls, "FLAME");
                    }
                }
                // If LAVA or FLAME is missing, control jumps to the catch before spawnM is
                // assigned. SPAWN_PARTICLE then stays null, and spawnParticle does nothing, even
                // though pSmoke may already be set.
                pLava = Enum.valueOf(pCls, "LAVA");
                pFlame = Enum.valueOf(pCls, "FLAME");
                spawnM = World.class.getMethod("spawnParticle",
                        pCls, Location.class, int.class,
                        double.class, double.class, double.class,
                        double.class);
            } catch (final Throwable ignored) {
            }
        }
        PARTICLE_LAVA = pLava;
        PARTICLE_FLAME = pFlame;
        PARTICLE_SMOKE = pSmoke;
        SPAWN_PARTICLE = spawnM;

        // Cache getMinHeight if available
        Method gmh = null;
        try {
            // When the method is absent, the field stays null and getMinHeight reports 0.
            gmh = World.class.getMethod("getMinHeight");
        } catch (final NoSuchMethodException ignored) {
        }
        GET_MIN_HEIGHT = gmh;

        // Challenge completion sound - try new sound names, fallback to available sound
        Sound cs = null;
        // Names are tried in order and the first one the Sound enum knows wins. CHALLENGE_SOUND
        // stays null only if none of the three exist.
        final String[] challengeSounds = {
                "UI_TOAST_CHALLENGE_COMPLETE",
                "ENTITY_PLAYER_LEVELUP",
                "LEVEL_UP"
        };
        for (final String soundName : challengeSounds) {
            try {
                cs = Sound.valueOf(soundName);
                break;
            } catch (final IllegalArgumentException ignored) {
            }
        }
        CHALLENGE_SOUND = cs;
    }

    /**
     * Blocks instantiation.
     */
    private VersionAdapter() {
    }

    // ========== Version Checks ==========

    public static boolean isAtLeast(final int minor) {
        return MINOR >= minor;
    }

    /**
     * Compares minor first and uses patch only to break a tie. Example: the server is 20.4.
     * isAtLeast(20, 5) gives false, isAtLeast(19, 9) gives true and isAtLeast(20, 4) gives true.
     */
    public static boolean isAtLeast(final int minor, final int patch) {
        if (MINOR > minor)
            return true;
        if (MINOR < minor)
            return false;
        return PATCH >= patch;
    }

    // ========== Server Type ==========

    public static boolean isPurpur() {
        return IS_PURPUR;
    }

    public static boolean isPaper() {
        return IS_PAPER;
    }

    // ========== Feature Detection ==========

    public static boolean hasScaleAttribute() {
        // True from minor 20 patch 5 onward. Every minor 21 or above passes whatever its patch is.
        return isAtLeast(20, 5);
    }

    /**
     * Reports 0 when the cached method is missing or the call throws, for example on a null world.
     */
    public static int getMinHeight(final World w) {
        if (GET_MIN_HEIGHT != null) {
            try {
                return (int) GET_MIN_HEIGHT.invoke(w);
            } catch (final Throwable ignored) {
            }
        }
        return 0;
    }

    // ========== Sounds ==========

    public static Sound getChallengeSound() {
        return CHALLENGE_SOUND;
    }

    /**
     * Resolution order: name, then fallback if it is non-null, then the cached challenge sound,
     * then the first Sound constant. The result is null only when all of these fail and Sound has
     * no constants.
     */
    public static Sound getSound(final String name, final String fallback) {
        try {
            return Sound.valueOf(name);
        } catch (final IllegalArgumentException e) {
            if (fallback != null) {
                try {
                    return Sound.valueOf(fallback);
                } catch (final IllegalArgumentException ignored) {
                }
            }
            if (CHALLENGE_SOUND != null)
                return CHALLENGE_SOUND;
            final Sound[] values = Sound.values();
            return values.length > 0 ? values[0] : null;
        }
    }

    // ========== Particles ==========

    public static void spawnParticle(final World w, final String type, final Location loc, final int count,
            final double ox, final double oy, final double oz, final double speed) {
        // Nothing is spawned when no particle method or enum value is available.
        if (SPAWN_PARTICLE == null)
            return;
        try {
            Object p;
            // The switch sits inside the try, so a null type throws there and is swallowed. Any
            // string other than LAVA or FLAME selects the cached smoke value.
            switch (type) {
                case "LAVA":
                    p = PARTICLE_LAVA;
                    break;
                case "FLAME":
                    p = PARTICLE_FLAME;
                    break;
                default:
                    p = PARTICLE_SMOKE;
                    break;
            }

            if (p == null)
                return;

            // Arguments match the cached method's order: particle, location, count, x/y/z offsets,
            // then speed, which is passed as the extra value. Primitives are boxed by invoke.
            SPAWN_PARTICLE.invoke(w, p, loc, count, ox, oy, oz, speed);
        } catch (final Throwable ignored) {
        }
    }

    public static void spawnLava(final World w, final Location loc) {
        // One lava particle spread 0.3 horizontally and 0.1 vertically, with speed 0.
        spawnParticle(w, "LAVA", loc, 1, 0.3, 0.1, 0.3, 0);
    }

    public static void spawnFlame(final World w, final Location loc, final double speed) {
        spawnParticle(w, "FLAME", loc, 1, 0.2, 0.4, 0.2, speed);
    }

    public static void spawnSmoke(final World w, final Location loc) {
        // Any type name outside LAVA and FLAME would give smoke. Here two particles with a small
        // 0.1 spread and speed 0.03 are requested.
        spawnParticle(w, "SMOKE", loc, 2, 0.1, 0.1, 0.1, 0.03);
    }

    // ========== Materials ==========

    public static Material getMaterial(final String name, final String fallback) {
        // Never returns null. If both names are unknown the result is Material.AIR, which callers
        // can test with isAir.
        Material m = Material.getMaterial(name);
        if (m == null && fallback != null)
            m = Material.getMaterial(fallback);
        return m != null ? m : Material.AIR;
    }

    // ========== NamespacedKey (1.9+) ==========

    public static Object createNamespacedKey(final Object plugin, final String key) {
        // Returns null below version 9 or when construction fails. The pdc methods treat a null
        // key as "nothing to do" and return their default.
        if (!isAtLeast(9))
            return null;
        try {
            final Class<?> nsk = Class.forName("org.bukkit.NamespacedKey");
            final Class<?> pluginClass = Class.forName("org.bukkit.plugin.Plugin");
            // The constructor is looked up by its (Plugin, String) signature. The plugin argument
            // is passed as given, so an object of the wrong type fails here and yields null.
            return nsk.getConstructor(pluginClass, String.class).newInstance(plugin, key);
        } catch (final Throwable ignored) {
            return null;
        }
    }

    // ========== Persistent Data Container (1.14+) ==========

    public static boolean hasPDC() {
        // Gates every pdc method. Below 14, setters do nothing, getters return the caller's
        // default and pdcHas returns false.
        return isAtLeast(14);
    }

    /**
     * Each call resolves PersistentDataType and its BYTE constant again; nothing here is cached
     * across calls. Any reflection failure leaves the item meta unchanged.
     */
    public static void pdcSetByte(final Object itemMeta, final Object nsk, final byte value) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object byteType = pdType.getField("BYTE").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            // set is looked up on the container's runtime class, using the key's runtime class,
            // the PersistentDataType interface and Object. The value is boxed to Byte by invoke.
            pdc.getClass().getMethod("set", nsk.getClass(), pdType, Object.class)
                    .invoke(pdc, nsk, byteType, value);
        } catch (final Throwable ignored) {
        }
    }

    public static void pdcSetInt(final Object itemMeta, final Object nsk, final int value) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object intType = pdType.getField("INTEGER").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            // Same path as pdcSetByte but with the INTEGER type. The int is boxed to Integer.
            pdc.getClass().getMethod("set", nsk.getClass(), pdType, Object.class)
                    .invoke(pdc, nsk, intType, value);
        } catch (final Throwable ignored) {
        }
    }

    public static void pdcSetDouble(final Object itemMeta, final Object nsk, final double value) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object dblType = pdType.getField("DOUBLE").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            // Same path with the DOUBLE type. The value is boxed to Double.
            pdc.getClass().getMethod("set", nsk.getClass(), pdType, Object.class)
                    .invoke(pdc, nsk, dblType, value);
        } catch (final Throwable ignored) {
        }
    }

    public static void pdcSetString(final Object itemMeta, final Object nsk, final String value) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object strType = pdType.getField("STRING").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            // Same path with the STRING type. A null value is passed through to the container
            // call, and whatever that call throws is swallowed.
            pdc.getClass().getMethod("set", nsk.getClass(), pdType, Object.class)
                    .invoke(pdc, nsk, strType, value);
        } catch (final Throwable ignored) {
        }
    }

    public static byte pdcGetByte(final Object itemMeta, final Object nsk, final byte def) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return def;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object byteType = pdType.getField("BYTE").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            // Presence is checked with the same data type before get is called. An absent key
            // returns def without a get call.
            final boolean has = (boolean) pdc.getClass().getMethod("has", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, byteType);
            if (!has)
                return def;
            final Object val = pdc.getClass().getMethod("get", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, byteType);
            // Unboxing the Object to byte throws ClassCastException if the container gives back
            // another type. The catch turns that into def.
            return val == null ? def : (byte) val;
        } catch (final Throwable ignored) {
            return def;
        }
    }

    public static int pdcGetInt(final Object itemMeta, final Object nsk, final int def) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return def;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object intType = pdType.getField("INTEGER").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            final boolean has = (boolean) pdc.getClass().getMethod("has", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, intType);
            if (!has)
                return def;
            final Object val = pdc.getClass().getMethod("get", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, intType);
            // As in pdcGetByte, the result is the stored Integer unboxed, or def when the key is
            // absent, the value is null, or anything throws.
            return val == null ? def : (int) val;
        } catch (final Throwable ignored) {
            return def;
        }
    }

    public static double pdcGetDouble(final Object itemMeta, final Object nsk, final double def) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return def;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object dblType = pdType.getField("DOUBLE").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            final boolean has = (boolean) pdc.getClass().getMethod("has", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, dblType);
            if (!has)
                return def;
            final Object val = pdc.getClass().getMethod("get", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, dblType);
            // Returns def for absent, null or mistyped values, or when reflection fails.
            return val == null ? def : (double) val;
        } catch (final Throwable ignored) {
            return def;
        }
    }

    public static String pdcGetString(final Object itemMeta, final Object nsk, final String def) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return def;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object strType = pdType.getField("STRING").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            final boolean has = (boolean) pdc.getClass().getMethod("has", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, strType);
            if (!has)
                return def;
            final Object val = pdc.getClass().getMethod("get", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, strType);
            // The cast to String fails for non-String values, and the catch then returns def.
            return val == null ? def : (String) val;
        } catch (final Throwable ignored) {
            return def;
        }
    }

    /**
     * Presence is queried with the BYTE data type, the one pdcSetByte writes. Any failure,
     * including a version below 14, gives false.
     */
    public static boolean pdcHas(final Object itemMeta, final Object nsk) {
        if (!hasPDC() || itemMeta == null || nsk == null)
            return false;
        try {
            final Class<?> pdType = Class.forName("org.bukkit.persistence.PersistentDataType");
            final Object byteType = pdType.getField("BYTE").get(null);
            final Object pdc = itemMeta.getClass().getMethod("getPersistentDataContainer").invoke(itemMeta);
            return (boolean) pdc.getClass().getMethod("has", nsk.getClass(), pdType)
                    .invoke(pdc, nsk, byteType);
        } catch (final Throwable ignored) {
            return false;
        }
    }

    // ========== ItemMeta Lore ==========

    @SuppressWarnings("unchecked")
    public static int parseLoreInt(final Object itemMeta, final String key, final int def) {
        try {
            // getLore is reached through reflection so that itemMeta can stay an Object. A null
            // itemMeta throws here, and the outer catch turns that into def.
            final List<String> lore = (List<String>) itemMeta.getClass().getMethod("getLore").invoke(itemMeta);
            if (lore == null)
                return def;
            for (final Object lineObj : lore) {
                final String line = lineObj.toString();
                // Lines are scanned in order, and the first matching line whose number parses as
                // an int wins.
                if (line.contains(key)) {
                    // key is quoted, so it is taken literally, as contains does. The
                    // greedy ".*" cuts up to the last occurrence of key. The second replace keeps
                    // the leading run of digits, dots and minus signs. Example: key "Damage:" and
                    // line "Damage: 12 pts" give "12". A line "Damage: 12.5" gives "12.5", which
                    // parseInt rejects, so scanning continues.
                    final String numStr = line.replaceAll(".*" + Pattern.quote(key) + "\\s*", "")
                            .replaceAll("[^\\d.-].*", "").trim();
                    try {
                        return Integer.parseInt(numStr);
                    } catch (final NumberFormatException ignored) {
                    }
                }
            }
            return def;
        } catch (final Throwable ignored) {
            return def;
        }
    }

    @SuppressWarnings("unchecked")
    public static double parseLoreDouble(final Object itemMeta, final String key, final double def) {
        try {
            final List<String> lore = (List<String>) itemMeta.getClass().getMethod("getLore").invoke(itemMeta);
            if (lore == null)
                return def;
            for (final Object lineObj : lore) {
                final String line = lineObj.toString();
                if (line.contains(key)) {
                    // Same extraction as parseLoreInt, parsed as a double. Example: "Speed: 1.5x"
                    // loses everything from "x" on and gives 1.5. "Range: -3" gives -3.0.
                    final String numStr = line.replaceAll(".*" + Pattern.quote(key) + "\\s*", "")
                            .replaceAll("[^\\d.-].*", "").trim();
                    try {
                        return Double.parseDouble(numStr);
                    } catch (final NumberFormatException ignored) {
                    }
                }
            }
            return def;
        } catch (final Throwable ignored) {
            return def;
        }
    }

    @SuppressWarnings("unchecked")
    public static String parseLoreString(final Object itemMeta, final String key, final String def) {
        try {
            final List<String> lore = (List<String>) itemMeta.getClass().getMethod("getLore").invoke(itemMeta);
            if (lore == null)
                return def;
            for (final Object lineObj : lore) {
                final String line = lineObj.toString();
                if (line.contains(key)) {
                    // Only the part up to the last occurrence of key and the following whitespace
                    // is removed; no digit filter is applied. Example: key "Tier:" and line "Tier:
                    // Gold" give "Gold". A line with nothing after the key is skipped.
                    final String val = line.replaceAll(".*" + Pattern.quote(key) + "\\s*", "").trim();
                    if (!val.isEmpty())
                        return val;
                }
            }
            return def;
        } catch (final Throwable ignored) {
            return def;
        }
    }

    // ========== Entity Compatibility ==========

    @SuppressWarnings("deprecation")
    public static Block getTargetBlock(final Player player, final int range) {
        try {
            // Try modern method first
            final Method m = Player.class.getMethod("getTargetBlockExact", int.class);
            // A null result from the modern method is returned as is; the legacy lookup runs only
            // when the modern method is missing or throws.
            return (Block) m.invoke(player, range);
        } catch (final Throwable ignored) {
            try {
                // Fallback to old method with empty HashSet
                final HashSet<Byte> empty = new HashSet<>();
                final Method m = Player.class.getMethod("getTargetBlock", HashSet.class, int.class);
                // The empty set is passed as the set of transparent block ids. Null comes back
                // when both lookups fail.
                return (Block) m.invoke(player, empty, range);
            } catch (final Throwable ignored2) {
                return null;
            }
        }
    }

    public static ItemStack getItemInMainHand(final Player p) {
        try {
            // Try new method first
            final Object inv = p.getInventory();
            // getItemInMainHand is looked up on the inventory's runtime class. If it is missing,
            // the Player-level getItemInHand is tried next.
            return (ItemStack) inv.getClass().getMethod("getItemInMainHand").invoke(inv);
        } catch (final Throwable ignored) {
            try {
                // Fallback to old method
                return (ItemStack) Player.class.getMethod("getItemInHand").invoke(p);
            } catch (final Throwable ignored2) {
                return null;
            }
        }
    }

    // ========== TNTPrimed Fuse Control ==========

    public static void setFuseTicks(final TNTPrimed tnt, final int ticks) {
        try {
            // Try direct method first
            tnt.getClass().getMethod("setFuseTicks", int.class).invoke(tnt, ticks);
        } catch (final Throwable ignored) {
            try {
                // Fallback: use NMS via reflection
                final Object handle = tnt.getClass().getMethod("getHandle").invoke(tnt);
                Field f;
                try {
                    // Try public field first
                    f = handle.getClass().getField("fuseTicks");
                } catch (final NoSuchFieldException ignored1) {
                    // Try declared field as fallback
                    f = handle.getClass().getDeclaredField("fuseTicks");
                }
                // Needed for the declared-field case, where the field may be private. Any failure
                // here leaves the fuse unchanged.
                f.setAccessible(true);
                f.setInt(handle, ticks);
            } catch (final Throwable ignored2) {
            }
        }
    }

    public static int getFuseTicks(final TNTPrimed tnt) {
        try {
            // Try direct method first
            return (int) tnt.getClass().getMethod("getFuseTicks").invoke(tnt);
        } catch (final Throwable ignored) {
            try {
                // Fallback: use NMS via reflection
                final Object handle = tnt.getClass().getMethod("getHandle").invoke(tnt);
                Field f;
                try {
                    // Try public field first
                    f = handle.getClass().getField("fuseTicks");
                } catch (final NoSuchFieldException ignored1) {
                    // Try declared field as fallback
                    f = handle.getClass().getDeclaredField("fuseTicks");
                }
                f.setAccessible(true);
                return f.getInt(handle);
            } catch (final Throwable ignored2) {
                return 0;
            }
        }
    }

    // ========== Biome API ==========

    public static String getBiomeName(final World w, final int x, final int y, final int z) {
        try {
            // Try 3D getBiome first
            final Object biome = World.class.getMethod("getBiome", int.class, int.class, int.class)
                    .invoke(w, x, y, z);
            // A null result from the 3D lookup falls through to the 2D lookup instead of returning.
            if (biome instanceof Enum) {
                return ((Enum<?>) biome).name();
            }
            // Biomes that are no longer an enum still give their name through name()
            if (biome != null) {
                // name() is found on the Biome type loaded by name and invoked on the result. If
                // this throws, control falls through to the 2D lookup.
                return (String) Class.forName("org.bukkit.block.Biome").getMethod("name").invoke(biome);
            }
        } catch (final Throwable ignored) {
        }
        // Try 2D getBiome as fallback
        try {
            // Reached when the 3D method is missing, throws, or returns null. The y coordinate is
            // ignored here.
            final Object biome = World.class.getMethod("getBiome", int.class, int.class)
                    .invoke(w, x, z);
            if (biome instanceof Enum) {
                return ((Enum<?>) biome).name();
            }
            return "PLAINS"; // Fallback for unknown biome type
        } catch (final Throwable ignored) {
            return "PLAINS"; // Safe fallback
        }
    }

    // ========== Material Helpers ==========

    public static boolean isAir(final Material material) {
        // Names are compared as strings, so CAVE_AIR and VOID_AIR are recognised without naming
        // constants that older Material enums lack. A null material counts as air.
        return material == null || material == Material.AIR ||
                "CAVE_AIR".equals(material.name()) || "VOID_AIR".equals(material.name());
    }

    // ========== Item Damage ==========

    public static int getItemDamage(final ItemStack item) {
        // Damage as stored in the item's durability value. Returns 0 for a null item.
        if (item == null)
            return 0;
        return item.getDurability();
    }

    /**
     * Applies damage to an item. Returns true if the item broke.
     */
    public static boolean applyItemDamage(final ItemStack item, final int amount) {
        // Non-damageable types return false without writing to the item.
        if (item == null)
            return false;
        final short max = item.getType().getMaxDurability();
        if (max <= 0)
            return false; // non-damageable
        final int currentDamage = item.getDurability();
        final int newDamage = currentDamage + amount;
        // The item is only marked with the new damage and not removed, so the caller handles
        // breaking. Example: max 250, current 248 and amount 3 give 251, which is stored, and true
        // is returned.
        item.setDurability((short) newDamage);
        return newDamage >= max; // breaks once durability is exhausted
    }

    /**
     * Cancels the vanilla drops of a BlockBreakEvent.
     * Uses setDropItems(false) when available; otherwise cancels the event and clears the block.
     */
    public static void cancelBlockDrops(final BlockBreakEvent event) {
        try {
            event.getClass().getMethod("setDropItems", boolean.class).invoke(event, false);
        } catch (final Throwable ignored) {
            // Cancelling stops the normal break and so its drops. Setting the block to AIR
            // afterwards still removes it, so the player sees it broken.
            event.setCancelled(true);
            event.getBlock().setType(Material.AIR);
        }
    }
}
