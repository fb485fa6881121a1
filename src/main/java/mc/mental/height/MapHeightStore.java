/*
 * Finds or creates a map's height grid in the saved states of the world server.method_30002()
 * returns, so each map id has one grid per server.
 */
package mc.mental.height;

import net.minecraft.class_9209;
import net.minecraft.server.MinecraftServer;

public final class MapHeightStore {
    private MapHeightStore() {
    }

    public static MapHeightData getOrCreate(MinecraftServer server, class_9209 mapId) {
        return server.method_30002().method_17983().method_17924(MapHeightData.type(mapId.comp_2315()));
    }
}
