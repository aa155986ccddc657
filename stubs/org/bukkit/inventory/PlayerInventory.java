// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.inventory;

public class PlayerInventory {

    private ItemStack itemInMainHand;

    public ItemStack getItemInMainHand() {
        // Gives the same object back, where Bukkit gives a copy.
        return itemInMainHand;
    }

    public void setItemInMainHand(final ItemStack item) {
        itemInMainHand = item;
    }
}
