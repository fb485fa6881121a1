package mc.mental.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_9209;
import net.minecraft.class_9334;

/**
 * Which maps a player is currently looking at: the ones they carry and the ones
 * in item frames around them.
 */
public final class VisibleMaps {
    private static final int FRAMED_CACHE_TICKS = 20;

    private VisibleMaps() {
    }

    /**
     * The maps in the player's main hand and off hand.
     */
    public static List<class_9209> held(class_3222 player) {
        // add skips duplicates, so one map in both hands is surveyed once.
        List<class_9209> ids = new ArrayList<>(2);
        add(ids, player.method_6047());
        add(ids, player.method_6079());
        return ids;
    }

    /**
     * Framed map ids near each player, reused for {@link #FRAMED_CACHE_TICKS}
     * ticks of world time so the entity search does not rerun every call.
     */
    private static final Map<UUID, Framed> FRAMED = new HashMap<>();

    private record Framed(class_1937 level, long time, List<class_9209> ids) {
    }

    /**
     * Maps a player can see without holding: those in item frames within
     * 48 blocks.
     */
    public static List<class_9209> framed(class_3222 player) {
        class_1937 level = player.method_51469();
        long now = level.method_75260();
        Framed cached = FRAMED.get(player.method_5667());
        // The cache counts only for the same level and only while now is within 20 ticks after it;
        // a change of level or a clock gone back forces a new search.
        if (cached != null
            && cached.level() == level
            && now >= cached.time()
            && now - cached.time() < FRAMED_CACHE_TICKS) {
            return cached.ids();
        }
        // Unmodifiable because the same list is handed to every caller until the cache runs out.
        List<class_9209> ids = Collections.unmodifiableList(search(player));
        FRAMED.put(player.method_5667(), new Framed(level, now, ids));
        return ids;
    }

    private static List<class_9209> search(class_3222 player) {
        /* Item frames within 48 blocks whose item is a map. */
        class_238 box = player.method_5829().method_1014(48.0);
        List<class_9209> ids = new ArrayList<>();
        for (class_1533 frame : player.method_51469().method_8390(class_1533.class, box,
            candidate -> candidate.method_6940().method_57826(class_9334.field_49646))) {
            add(ids, frame.method_6940());
        }
        return ids;
    }

    /**
     * Entries leave FRAMED only here or in clear; nothing expires them by itself.
     */
    public static void forget(UUID player) {
        FRAMED.remove(player);
    }

    public static void clear() {
        FRAMED.clear();
    }

    public static boolean canSee(class_3222 player, int mapId) {
        // Checks every inventory slot, not only the hands. Framed maps come from the cache and can
        // be up to 19 ticks old.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_9209 id = player.method_31548().method_5438(slot).method_58694(class_9334.field_49646);
            if (id != null && id.comp_2315() == mapId) {
                return true;
            }
        }
        for (class_9209 id : framed(player)) {
            if (id.comp_2315() == mapId) return true;
        }
        return false;
    }

    private static void add(List<class_9209> ids, class_1799 stack) {
        class_9209 id = stack.method_58694(class_9334.field_49646);
        if (id != null && !ids.contains(id)) ids.add(id);
    }
}
