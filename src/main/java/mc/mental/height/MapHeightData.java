/*
 * Holds one map's survey grid as saved world state, starting all-unknown and saved and loaded
 * through the codec built in type. Callers write cells with record, test them with isSurveyed or
 * isComplete, and read a copy with heights(). record never marks the state dirty, so a caller that
 * wants a change saved must mark it itself; record's return value tells whether anything changed.
 */
package mc.mental.height;

import com.mojang.serialization.Codec;
import java.util.stream.IntStream;
import mc.mental.MapReliefConstants;
import net.minecraft.*;

/** A map's heights by grid index; {@code Integer.MIN_VALUE} where not surveyed. */
public final class MapHeightData extends class_18 {
    private final int[] heights;

    public MapHeightData() {
        // Every cell starts unknown, so isComplete stays false until all 136 * 136 cells, margin
        // included, hold a height.
        this(IntStream.generate(() -> Integer.MIN_VALUE).limit(136 * 136).toArray());
    }

    private MapHeightData(int[] heights) {
        this.heights = heights;
    }

    /**
     * Each map gets its own saved entry named "maprelief_" plus its id. The codec writes the grid
     * as one flat int stream in grid order and loads the stream's array as is, with a null
     * data-fix type.
     */
    public static class_10741<MapHeightData> type(int mapId) {
        return new class_10741<>("maprelief_" + mapId, MapHeightData::new, Codec.INT_STREAM.xmap(
            heights -> new MapHeightData(heights.toArray()), data -> IntStream.of(data.heights)), null);
    }

    public boolean isComplete() {
        return IntStream.of(heights).noneMatch(height -> height == Integer.MIN_VALUE);
    }

    public boolean isSurveyed(int tileX, int tileZ) {
        return heights[MapReliefConstants.gridIndex(tileX, tileZ)] != Integer.MIN_VALUE;
    }

    /**
     * Writing the same height again, for example 70 over 70, returns false. Writing
     * Integer.MIN_VALUE turns a cell back to unsurveyed.
     */
    public boolean record(int tileX, int tileZ, int height) {
        int index = MapReliefConstants.gridIndex(tileX, tileZ);
        int old = heights[index];
        heights[index] = height;
        return old != height;
    }

    /**
     * A copy, so a holder of the array can neither change the grid nor see later records through
     * it.
     */
    public int[] heights() {
        return heights.clone();
    }
}
