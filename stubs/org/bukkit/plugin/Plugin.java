// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.plugin;

/**
 * The calling plug-in; its name is the namespace of its keys.
 */
public interface Plugin {

    /**
     * Only getName of Bukkit's Plugin.
     */
    String getName();
}
