/*
 * Runs the mod's server and client entrypoints once, then drives a small world through ticks,
 * requests and one draw, and reports each outcome as a text line. example() builds a fresh world
 * and player on every call. The receivers, tick listeners and ClientHeightCache state it goes
 * through are static and set up only once in the static block. Every expected line in the test
 * follows from terrain 64 + x / 4 with loaded chunks x < 96.
 */
package mc.mental;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import mc.mental.client.*;
import mc.mental.client.render.MapReliefRenderer;
import mc.mental.height.*;
import mc.mental.util.VisibleMaps;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** The example, and its test: plays the host for the mod's entrypoints with a stand-in world and client. */
public class MapReliefTest {
    static {
        // Listeners and receivers are registered only here, so both entrypoints must run before
        // any tick or request.
        new MapRelief().onInitialize();
        new MapReliefClient().onInitializeClient();
    }

    /** Map {@code id}, scale 0 over blocks 0..127, in {@code stack}. */
    static void map(class_3222 player, int id, class_1799 stack) {
        class_22 mapState = new class_22();
        mapState.field_118 = player.world.method_27983();
        // A centre of 64 at scale 0 spans blocks 0..127, so grid tile t is block t and the margin
        // reaches x -4 and 131.
        mapState.field_116 = mapState.field_115 = 64;
        player.world.maps.put(id, mapState);
        stack.method_57379(class_9334.field_49646, new class_9209(id));
    }

    static void frame(class_3222 player, int id, int x) {
        // The map in this frame is reachable only through the world's entities, not through the
        // player's inventory.
        class_1533 frame = new class_1533();
        frame.box = new class_238(x, 0, 0, x + 1, 1, 1);
        map(player, id, frame.method_6940());
        player.world.entities.add(frame);
    }

    /**
     * Each tick advances world time by one and fires every END_WORLD_TICK listener. Passing 0
     * ticks just reads a copy of the map's grid.
     */
    static int[] tick(class_3222 player, int ticks, int id) {
        for (int i = 0; i < ticks; i++) {
            player.world.time++;
            ServerTickEvents.END_WORLD_TICK.listeners.forEach(listener -> listener.onEndTick(player.world));
        }
        return MapHeightStore.getOrCreate(player.world.server, new class_9209(id)).heights();
    }

    static List<String> example() {
        // A world rising to the east, loaded west of x = 96, and its player, as whom the client plays.
        class_3222 player = ClientPlayNetworking.player = new class_3222();
        player.world = new class_3218();
        // Java division rounds toward zero: x = -4 gives 63, x = -3..3 give 64, and x = 95 gives
        // 87.
        player.world.terrain = (x, z) -> 64 + x / 4;
        // Every chunk below chunkX 6 counts as loaded, the negative margin included, so columns
        // from x = 96 on sample as unknown.
        player.world.chunkLoaded = (chunkX, chunkZ) -> chunkX < 6;
        player.world.players.add(player);
        // Map 1 is in the main hand; maps 2 and 3 are only in frames, at x 10 and x 60.
        map(player, 1, player.method_6047());
        frame(player, 2, 10);
        frame(player, 3, 60);
        tick(player, 40, 1);
        List<String> lines = new ArrayList<>();
        for (int id = 1; id < 4; id++) {
            // Unknown is Integer.MIN_VALUE and every height here is at least 63, so h > 0 counts
            // surveyed cells. Map 1's 13600 is 100 columns (x -4..95) times 136. Map 2's 1632 is
            // 12 columns of 136.
            lines.add("map " + id + ": " + Arrays.stream(tick(player, 0, id)).filter(h -> h > 0).count() + " cells surveyed");
        }
        // Neither map was asked before, so both calls send at once, and here the reply arrives
        // inside send. Map 1 therefore already has its entry. Map 3 exists in the world but stays
        // null, which by MapRelief's receiver means canSee refused it.
        lines.add("heights received for map 1: " + (ClientHeightCache.getOrRequest(1) != null) + ", map 3: " + (ClientHeightCache.getOrRequest(3) != null));
        List<Float> depths = new ArrayList<>();
        class_2960 texture = class_2960.method_60655("minecraft", "map/1");
        // as the mixin does once map 1 is drawn
        MapReliefRenderer.render(new class_4587(), (matrices, layer, custom) -> custom.render(matrices.method_23760(), new class_4588() {
            public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
                // Compared by identity. A vertex on any other layer adds NaN, which Float ordering
                // ranks above every number, so the expected max of -1.01 also proves every vertex
                // used the map texture.
                depths.add(layer.texture() == texture ? z : Float.NaN);
                return this;
            }
        }), new class_9209(1), texture, 0xF000F0);
        // Four vertices make one quad, and 12288 is 96 known columns times 128 rows. z runs from
        // -0.01 - 1 at corner x = 0 to -0.01 - 24 at corner x = 96, the depths above lowest 63
        // traced in TerrainMesh.
        lines.add("relief: " + depths.size() / 4 + " quads, z " + Collections.max(depths) + " to " + Collections.min(depths));
        class_10741<MapHeightData> type = MapHeightData.type(1);
        MapHeightData data = player.world.method_17983().method_17924(type);
        // method_79 is true once something has marked the grid changed. kept checks that encoding
        // and then decoding gives the grid back cell for cell.
        lines.add(type.comp_3641() + " saved: " + data.method_79() + ", kept: " + Arrays.equals(data.heights(), type.comp_3643().decode(type.comp_3643().encode(data)).heights()));
        frame(player, 4, 20);
        // Runs MapRelief's stop listener, which calls VisibleMaps.clear().
        ServerLifecycleEvents.SERVER_STOPPED.listeners.forEach(listener -> listener.onServerStopped(player.world.server));
        lines.add("after the server stopped, framed maps seen: " + VisibleMaps.framed(player).size());
        return lines;
    }

    public static void main(String[] args) {
        example().forEach(System.out::println);
    }

    @Test
    void theExampleSurveysSendsAndDrawsTheRelief() {
        assertEquals(List.of("map 1: 13600 cells surveyed", "map 2: 1632 cells surveyed", "map 3: 0 cells surveyed",
            "heights received for map 1: true, map 3: false", "relief: 12288 quads, z -1.01 to -24.01",
            "maprelief_1 saved: true, kept: true", "after the server stopped, framed maps seen: 2"), example());
    }
}
