// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.persistence;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    // Each key holds one value, with the type it was stored under
    private final Map<NamespacedKey, SimpleEntry<PersistentDataType<?>, Object>> values = new HashMap<>();

    public <T> void set(final NamespacedKey key, final PersistentDataType<T> type, final T value) {
        values.put(key, new SimpleEntry<>(type, value));
    }

    /**
     * False when the key is absent or its value was stored under another type.
     */
    public boolean has(final NamespacedKey key, final PersistentDataType<?> type) {
        final SimpleEntry<PersistentDataType<?>, Object> entry = values.get(key);
        return entry != null && entry.getKey() == type;
    }

    /**
     * Null when has(key, type) is false.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(final NamespacedKey key, final PersistentDataType<T> type) {
        // Gives null for a value of another type, where Bukkit throws IllegalArgumentException.
        return has(key, type) ? (T) values.get(key).getValue() : null;
    }
}
