/*
 * Registers the client receiver that stores each Heights reply as a new ClientHeightCache entry
 * under its map id, replacing any earlier entry and its built mesh.
 */
package mc.mental.client;

import mc.mental.MapRelief;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class MapReliefClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(MapRelief.Heights.ID, (heights, context) -> ClientHeightCache.ENTRIES.put(heights.mapId(), new ClientHeightCache.Entry(heights)));
    }
}
