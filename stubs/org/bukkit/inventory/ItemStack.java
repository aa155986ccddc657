// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final ItemMeta itemMeta = new ItemMeta();
    private short durability;

    public ItemStack(final Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * The damage taken so far.
     */
    public short getDurability() {
        return durability;
    }

    public void setDurability(final short durability) {
        this.durability = durability;
    }

    /**
     * The item's own meta: changes to it stay on the item.
     */
    public ItemMeta getItemMeta() {
        // Bukkit returns a copy, which has to be stored back with setItemMeta.
        return itemMeta;
    }
}
