/*
 * Turns a 136 x 136 height grid into one map's relief surface. The constructor reduces heights to
 * depths on the 129 x 129 corner lattice of the 128 x 128 map pixels and lists the pixels whose
 * height is known. render then emits one four-vertex quad per listed pixel. Depths are measured
 * down from the lowest known height and divided by the cell size, so horizontal and vertical units
 * match. For example, at scale 2 a 24-block rise becomes 6 pixels.
 */
package mc.mental.client.render;

import java.util.stream.IntStream;
import mc.mental.MapReliefConstants;
import net.minecraft.*;

/** A quad per pixel of known height, its corners at the mean depth of the known cells around them, towards -z. */
public final class TerrainMesh {
    /**
     * Corner (x, y) sits at index y * 129 + x. Neighbouring quads share corners, which keeps the
     * surface joined.
     */
    private final float[] cornerDepth = new float[129 * 129];
    private final int[] pixels;

    public TerrainMesh(int[] heights, int scale, float exaggeration) {
        // With no known cell at all, lowest is 0 and every corner ends at depth 0.
        int lowest = IntStream.of(heights).filter(height -> height != Integer.MIN_VALUE).min().orElse(0);
        for (int corner = 0; corner < cornerDepth.length; corner++) {
            int x = corner % 129;
            int y = corner / 129;
            // A corner averages the known cells among (x-1..x, y-1..y), so the margin supplies the
            // outer neighbours of edge corners. Take heights 64 + x/4, lowest 63 and scale 0:
            // corner 0 averages 64 and 64 to depth 1 times exaggeration. Corner 96 keeps only cell
            // 95's 87 and gets 24 times exaggeration. A corner with no known cell falls back to
            // lowest, giving depth 0.
            cornerDepth[corner] = (float) (IntStream.range(0, 4).map(cell -> heights[MapReliefConstants.gridIndex(x - cell % 2, y - cell / 2)])
                .filter(height -> height != Integer.MIN_VALUE).average().orElse(lowest) - lowest) / MapReliefConstants.cellSize(scale) * exaggeration;
        }
        // Pixel p is tile (p % 128, p / 128), so grid x runs along the quad's x and grid z along
        // its y. Margin cells never get a quad of their own.
        pixels = IntStream.range(0, 128 * 128).filter(pixel -> heights[MapReliefConstants.gridIndex(pixel % 128, pixel / 128)] != Integer.MIN_VALUE).toArray();
    }

    public boolean hasTerrain() {
        return pixels.length > 0;
    }

    public void render(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay) {
        for (int pixel : pixels) {
            for (int corner = 0; corner < 4; corner++) { // wound like the flat map: (0, 1), (1, 1), (1, 0), (0, 0)
                // (corner + 1) / 2 % 2 gives 0, 1, 1, 0 and 1 - corner / 2 gives 1, 1, 0, 0. x and
                // y reach 128 on the far pixels, which the 129-wide lattice covers.
                int x = pixel % 128 + (corner + 1) / 2 % 2;
                int y = pixel / 128 + 1 - corner / 2;
                // The extra -0.01 puts even a depth-0 corner behind the map plane instead of in
                // it. UVs are the lattice position over 128, so each quad shows its own pixel of
                // the map texture.
                consumer.method_56824(pose, x, y, -0.01f - cornerDepth[y * 129 + x]).method_39415(-1)
                    .method_22913(x / 128f, y / 128f).method_22922(overlay).method_60803(light).method_60831(pose, 0, 0, -1);
            }
        }
    }
}
