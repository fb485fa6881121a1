/*
 * Sets up the relief protocol and its server side: a client asks for a map by id, and the server
 * answers with that map's scale and its whole 136 x 136 height grid. A request is answered only
 * when the map exists in the asking player's world and VisibleMaps.canSee allows it. Any other
 * request is dropped without a reply. The client asks again on its own schedule.
 */
package mc.mental;

import mc.mental.height.*;
import mc.mental.util.VisibleMaps;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;

public final class MapRelief implements ModInitializer {
    /**
     * Carries only the map number, so the server alone decides whether there is anything to send
     * back.
     */
    public record HeightRequest(int mapId) implements class_8710 {
        public static final class_8710.class_9154<HeightRequest> ID = new class_8710.class_9154<>(class_2960.method_60655("maprelief", "request"));

        public class_8710.class_9154<HeightRequest> method_56479() {
            return ID;
        }
    }

    /**
     * heights is the survey grid in MapReliefConstants.gridIndex order, with Integer.MIN_VALUE for
     * cells not yet surveyed. scale is the map's own scale, which the client needs to turn block
     * heights into pixel units.
     */
    public record Heights(int mapId, int scale, int[] heights) implements class_8710 {
        public static final class_8710.class_9154<Heights> ID = new class_8710.class_9154<>(class_2960.method_60655("maprelief", "heights"));

        public class_8710.class_9154<Heights> method_56479() {
            return ID;
        }
    }

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(HeightRequest.ID, class_8710.method_56484(
            (request, buf) -> buf.method_10804(request.mapId), buf -> new HeightRequest(buf.method_10816())));
        // The buffer carries no field names, so the decoder must read mapId, scale and then the
        // length-prefixed array in exactly the order the encoder writes them.
        PayloadTypeRegistry.playS2C().register(Heights.ID, class_8710.method_56484(
            (heights, buf) -> buf.method_10804(heights.mapId).method_10804(heights.scale).method_10806(heights.heights),
            buf -> new Heights(buf.method_10816(), buf.method_10816(), buf.method_10787())));
        HeightSurveyor.register();
        ServerPlayNetworking.registerGlobalReceiver(HeightRequest.ID, (request, context) -> {
            class_3218 level = context.player().method_51469();
            class_9209 mapId = new class_9209(request.mapId);
            class_22 mapState = level.method_17891(mapId);
            // A missing map or one the player may not see gets no answer rather than an error.
            if (mapState != null && VisibleMaps.canSee(context.player(), request.mapId)) {
                // heights() hands out a copy, so cells recorded after this point cannot change the
                // payload on its way out.
                int[] heights = MapHeightStore.getOrCreate(level.method_8503(), mapId).heights();
                ServerPlayNetworking.send(context.player(), new Heights(request.mapId, mapState.field_119, heights));
            }
        });
        // VisibleMaps is used statically, so it is cleared here to keep what it holds from
        // carrying over to a later server in the same process.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> VisibleMaps.clear());
    }
}
