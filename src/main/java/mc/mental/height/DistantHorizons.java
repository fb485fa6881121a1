/*
 * Offers a second per-column height source for a level in the same shape as HeightSampler.
 * beginPass does nothing, isUsable answers false, and sample returns the unknown marker
 * Integer.MIN_VALUE for every column.
 */
package mc.mental.height;

import net.minecraft.class_3218;

/** Distant Horizons is not asked in this build: its API stand-in would not fit the size limit. */
public final class DistantHorizons {
    private DistantHorizons() {
    }

    public static void beginPass() {
    }

    public static boolean isUsable() {
        return false;
    }

    public static int sample(class_3218 level, int x, int z) {
        return Integer.MIN_VALUE;
    }
}
