package mc.mental.client.render;

import mc.mental.client.ClientHeightCache;
import mc.mental.client.ReliefToggle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_9209;

/**
 * Extends a map's face to the heights we know, on the map's own plane.
 */
@Environment(EnvType.CLIENT)
public final class MapReliefRenderer {

    /** Vertical exaggeration of the heights drawn. */
    private static final float EXAGGERATION = 1.0f;

    private MapReliefRenderer() {
    }

    /**
     * Adds the terrain mesh to {@code collector}, drawn with the map's texture.
     */
    public static void render(class_4587 poseStack, class_11659 collector, class_9209 mapId,
                              class_2960 texture, int light) {
        // Returning here also skips getOrRequest, so a disabled relief never asks for heights.
        if (!ReliefToggle.isEnabled()) {
            return;
        }
        ClientHeightCache.Entry entry = ClientHeightCache.getOrRequest(mapId.comp_2315());
        if (entry == null || texture == null) {
            return; // no usable heights at all: the flat map is the display
        }
        // The mesh depends on the exaggeration, so the same value must be passed on every call.
        TerrainMesh mesh = entry.mesh(EXAGGERATION);
        // A mesh without terrain would draw nothing, so nothing is submitted for it.
        if (mesh == null || !mesh.hasTerrain()) {
            return;
        }

        // The map's own texture is used, so the relief shows the same face as the flat map.
        collector.method_73483(poseStack, class_12249.method_75990(texture), (pose, buf) ->
                mesh.render(pose, buf, light, class_4608.field_21444));
    }

}
