/*
 * Keeps, per map id, the last heights the server sent and a mesh built from them on demand. It
 * also limits requests to one per map every 5 s. ENTRIES is filled only by the receiver in
 * MapReliefClient, so a map's first call returns null until a reply has come in.
 */
package mc.mental.client;

import java.util.*;
import mc.mental.MapRelief;
import mc.mental.client.render.TerrainMesh;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientHeightCache {
    static final Map<Integer, Entry> ENTRIES = new HashMap<>();
    private static final Map<Integer, Long> ASKED = new HashMap<>();

    private ClientHeightCache() {
    }

    /** The latest heights or null; asks the server again every 5 s, so a map still being surveyed fills in. */
    public static Entry getOrRequest(int mapId) {
        long now = System.currentTimeMillis();
        // A map never asked defaults to 0, so its first call always sends. A map asked at 1000 ms
        // is next asked at 6000 ms or later.
        if (now - ASKED.getOrDefault(mapId, 0L) >= 5000L) {
            ASKED.put(mapId, now);
            ClientPlayNetworking.send(new MapRelief.HeightRequest(mapId));
        }
        return ENTRIES.get(mapId);
    }

    public static final class Entry {
        private final MapRelief.Heights heights;
        private TerrainMesh mesh;

        Entry(MapRelief.Heights heights) {
            this.heights = heights;
        }

        /**
         * The mesh is built on the first call and kept, so later exaggeration values are not used.
         * A newer reply replaces the whole Entry, and its mesh is then built afresh.
         */
        public TerrainMesh mesh(float exaggeration) {
            if (mesh == null) {
                mesh = new TerrainMesh(heights.heights(), heights.scale(), exaggeration);
            }
            return mesh;
        }
    }
}
