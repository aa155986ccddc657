// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(final Plugin plugin, final String key) {
        // Does not check the key, whereas Bukkit rejects invalid keys.
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
