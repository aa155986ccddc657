// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.persistence;

/**
 * The types are compared by identity. As on a server, each one is an instance of an implementing
 * class, not of this interface itself.
 */
public interface PersistentDataType<T> {

    PersistentDataType<Byte> BYTE = new PrimitivePersistentDataType<>();
    PersistentDataType<Integer> INTEGER = new PrimitivePersistentDataType<>();
    PersistentDataType<Double> DOUBLE = new PrimitivePersistentDataType<>();
    PersistentDataType<String> STRING = new PrimitivePersistentDataType<>();

    /**
     * Empty: it has none of the type and conversion methods Bukkit's types have.
     */
    final class PrimitivePersistentDataType<T> implements PersistentDataType<T> {
    }
}
