package mc.mental.height;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mc.mental.MapReliefConstants;
import mc.mental.util.VisibleMaps;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_22;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9209;

/**
 * The walker: keeps the heights of the maps players hold, or see in nearby
 * item frames, filling in.
 *
 * <p>Every other tick, one in sixteen cell columns of each held map is
 * sampled; framed maps are surveyed a few at a time on a slower sweep.
 */
public final class HeightSurveyor {
    private HeightSurveyor() {
    }

    /** Survey column counter per framed map. */
    private static final Map<class_9209, Integer> FRAME_COLUMNS = new HashMap<>();

    /**
     * Past this size the whole map is cleared rather than trimmed; counters then restart at 1 and
     * miss sets are lost.
     */
    private static final int MAX_TRACKED_MAPS = 1024;

    /** What DH has already been asked (and failed) about, per map - see {@link DhMisses}. */
    private static final Map<class_9209, DhMisses> DH_MISSES = new HashMap<>();

    /** How long, in world ticks, remembered DH misses are kept. */
    private static final long FORGET_AFTER = 600L;  // 30 s of world time

    /** Cells asked-and-answered-void, keyed by the map. */
    private static final class DhMisses {
        /* One bit per cell of the 136 x 136 survey grid. */
        private final BitSet cells = new BitSet(18496);
        /** The world time this set stops mattering. */
        private long forgetAt;
    }

    public static void register() {
        // All state here is static and outlives a server; clearing it on stop keeps one server's
        // map ids and miss sets from reaching the next.
        ServerTickEvents.END_WORLD_TICK.register(HeightSurveyor::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            FRAME_COLUMNS.clear();
            DH_MISSES.clear();
        });
    }

    private static void tick(class_3218 serverLevel) {
        // Only even ticks run. globalColumn is time / 2, so it grows by one per run and all
        // sixteen column classes come round every 32 ticks.
        if ((serverLevel.method_75260() % 2L) != 0L) {
            return;
        }
        // 100 and 20 are even, so these ticks always pass the parity check above.
        boolean recheckComplete = serverLevel.method_75260() % 100L == 0L;
        boolean slowFrame = serverLevel.method_75260() % 20L == 0L;
        int globalColumn = (int) (serverLevel.method_75260() / 2L);
        // Grows by one per slow tick, so each sweep starts at the next framed map.
        int frameSweep = (int) (serverLevel.method_75260() / 20L);
        /* Distant Horizons lookups of this tick start a new pass. */
        DistantHorizons.beginPass();
        for (class_3222 player : serverLevel.method_18456()) {
            for (class_9209 mapId : VisibleMaps.held(player)) {
                survey(serverLevel, mapId, globalColumn, recheckComplete);
            }
            if (slowFrame) {
                surveyFramed(serverLevel, player, frameSweep, recheckComplete);
            }
        }
    }

    /**
     * Surveys up to four of the maps framed near the player, starting at a
     * different one each sweep.
     */
    private static void surveyFramed(class_3218 serverLevel, class_3222 player, int frameSweep, boolean recheckComplete) {
        List<class_9209> mapIds = VisibleMaps.framed(player);
        if (mapIds.isEmpty()) {
            return;
        }

        int budget = 4;
        // floorMod keeps the start in range even if the sweep counter has gone negative.
        int first = Math.floorMod(frameSweep, mapIds.size());
        for (int offset = 0; offset < mapIds.size() && budget > 0; offset++) {
            class_9209 mapId = mapIds.get((first + offset) % mapIds.size());
            int column = frameColumn(mapId);
            // Only maps actually surveyed use the budget, so complete or other-dimension maps
            // don't crowd out the rest.
            if (survey(serverLevel, mapId, column, recheckComplete)) {
                budget--;
            }
        }
    }

    /**
     * Returns the DH misses of {@code mapId}, forgetting them once they expire.
     */
    private static DhMisses dhMisses(class_3218 serverLevel, class_9209 mapId) {
        if (DH_MISSES.size() > MAX_TRACKED_MAPS) {
            DH_MISSES.clear();
        }
        DhMisses misses = DH_MISSES.computeIfAbsent(mapId, id -> new DhMisses());
        long now = serverLevel.method_75260();
        /* An expiry further out than FORGET_AFTER means the clock went back;
           start over rather than keep stale misses. */
        if (now >= misses.forgetAt || misses.forgetAt - now > FORGET_AFTER) {
            // Misses are forgotten all at once, so a void cell is asked again at most once per 600
            // ticks.
            misses.cells.clear();
            misses.forgetAt = now + FORGET_AFTER;
        }
        return misses;
    }

    /**
     * Advances and returns the survey column counter of a framed map.
     */
    private static int frameColumn(class_9209 mapId) {
        if (FRAME_COLUMNS.size() > MAX_TRACKED_MAPS) {
            FRAME_COLUMNS.clear();
        }
        // Starts at 1 and grows by one per call, so framed maps step through columns at their own
        // pace, not with world time.
        return FRAME_COLUMNS.merge(mapId, 1, Integer::sum);
    }

    /**
     * Reads the cell columns of {@code mapId} matching {@code column}
     * into its height table.
     *
     * @return {@code true} if the map was surveyed; {@code false} if it is
     *         missing, in another dimension, or already complete
     */
    private static boolean survey(class_3218 serverLevel, class_9209 mapId, int column, boolean recheckComplete) {
        class_22 mapState = serverLevel.method_17891(mapId);
        if (mapState == null || !mapState.field_118.equals(serverLevel.method_27983())) {
            return false;
        }

        MapHeightData data = MapHeightStore.getOrCreate(serverLevel.method_8503(), mapId);
        // Complete maps return false here, except on recheck ticks.
        if (!recheckComplete && data.isComplete()) {
            return false;
        }
        int cellSize = MapReliefConstants.cellSize(mapState.field_119);
        /* The map's minimum corner in block coordinates. */
        int cellOriginX = mapState.field_116 - MapReliefConstants.mapSpan(mapState.field_119) / 2;
        int cellOriginZ = mapState.field_115 - MapReliefConstants.mapSpan(mapState.field_119) / 2;

        boolean anyRecorded = false;
        /* Distant Horizons is asked only where the loaded world has no height
           for a not yet surveyed cell, and not again while it is known void. */
        DhMisses misses = DistantHorizons.isUsable() ? dhMisses(serverLevel, mapId) : null;
        // 136 columns, -4 to 131, matching the 136 x 136 miss set; gridIndex must place them in 0
        // to 18495.
        for (int tileX = -4; tileX < 132; tileX++) {
            /* One in sixteen cell columns per pass. */
            if ((tileX & 0xf) != (column & 0xf)) {
                continue;
            }
            // Samples the middle of the cell, e.g. with cellSize 4 the block 2 in from its edge.
            int worldX = cellOriginX + tileX * cellSize + cellSize / 2;
            for (int tileZ = -4; tileZ < 132; tileZ++) {
                if (!recheckComplete && data.isSurveyed(tileX, tileZ)) {
                    continue;
                }
                int worldZ = cellOriginZ + tileZ * cellSize + cellSize / 2;
                int height = HeightSampler.sample(serverLevel, worldX, worldZ);
                // On recheck passes, surveyed cells are read again from the world only, never from
                // DH.
                if (height == Integer.MIN_VALUE && misses != null && !data.isSurveyed(tileX, tileZ)) {
                    int index = MapReliefConstants.gridIndex(tileX, tileZ);
                    if (!misses.cells.get(index)) {
                        height = DistantHorizons.sample(serverLevel, worldX, worldZ);
                        // Only this answer is remembered; a plain MIN_VALUE from DH is asked again
                        // next pass.
                        if (height == Integer.MIN_VALUE + 1) {
                            /* DH knows this cell as void: don't ask again
                               until the misses expire. */
                            misses.cells.set(index);
                            height = Integer.MIN_VALUE;
                        }
                    }
                }
                if (height == Integer.MIN_VALUE) {
                    continue; // no height found
                }
                anyRecorded |= data.record(tileX, tileZ, height);
            }
        }
        if (anyRecorded) {
            // Called only when some record call reported a change.
            data.method_80();
        }
        // True even when nothing was recorded, so the framed budget is still spent.
        return true;
    }
}
