/*
 * Maps a map scale and tile coordinates onto the survey grid shared by client and server.
 */
package mc.mental;

/** The survey grid: 136 x 136 cells, the map's 128 and a margin of 4 each side. */
public final class MapReliefConstants {
    private MapReliefConstants() {
    }

    public static int cellSize(int scale) {
        return 1 << scale;
    }

    public static int mapSpan(int scale) {
        return 128 << scale;
    }

    public static int gridIndex(int tileX, int tileZ) {
        // x is the outer stride. Tile (-4, -4) is index 0 and tile (0, 0) is 4 * 136 + 4 = 548. A
        // tile outside -4..131 does not land in a cell of its own.
        return (tileX + 4) * 136 + tileZ + 4;
    }
}
