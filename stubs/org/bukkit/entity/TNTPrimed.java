// Stand-in for the Bukkit server API, written from VersionAdapter's calls; for the build, the example and the tests, not shipped.
package org.bukkit.entity;

public class TNTPrimed {

    /**
     * No ticks pass here, so the fuse never counts down.
     */
    private int fuseTicks;

    public TNTPrimed(final int fuseTicks) {
        this.fuseTicks = fuseTicks;
    }

    public int getFuseTicks() {
        return fuseTicks;
    }

    public void setFuseTicks(final int fuseTicks) {
        this.fuseTicks = fuseTicks;
    }
}
