// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {

    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
    private List<String> lore;

    public List<String> getLore() {
        return lore;
    }

    public void setLore(final List<String> lore) {
        // Keeps the given list itself, where Bukkit copies it.
        this.lore = lore;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentDataContainer;
    }
}
