// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Carries no player or experience, unlike Bukkit's event.
 */
public class BlockBreakEvent {

    private final Block block;
    private boolean cancelled;
    private boolean dropItems = true;

    public BlockBreakEvent(final Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isDropItems() {
        return dropItems;
    }

    public void setDropItems(final boolean dropItems) {
        this.dropItems = dropItems;
    }
}
