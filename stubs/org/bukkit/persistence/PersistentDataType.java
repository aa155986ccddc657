// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.persistence;

/**
 * The types are compared by identity. They are instances of this class itself, as
 * VersionAdapter looks the container's methods up with the type's own class.
 */
public final class PersistentDataType<T> {

    public static final PersistentDataType<Byte> BYTE = new PersistentDataType<>();
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>();
    public static final PersistentDataType<Double> DOUBLE = new PersistentDataType<>();
    public static final PersistentDataType<String> STRING = new PersistentDataType<>();

    private PersistentDataType() {
    }
}
