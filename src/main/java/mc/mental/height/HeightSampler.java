/*
 * Reads one column's top block, only from a loaded chunk (x >> 4, z >> 4), and gives
 * Integer.MIN_VALUE otherwise; the - 1 steps down from the heightmap's first free y.
 */
package mc.mental.height;

import net.minecraft.class_2902;
import net.minecraft.class_3218;

public final class HeightSampler {
    private HeightSampler() {
    }

    public static int sample(class_3218 level, int x, int z) {
        return level.method_8393(x >> 4, z >> 4)
            ? level.method_8624(class_2902.class_2903.field_13197, x, z) - 1 : Integer.MIN_VALUE;
    }
}
