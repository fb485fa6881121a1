// Stand-in.
package net.fabricmc.fabric.api.event.lifecycle.v1;
import net.fabricmc.fabric.api.event.Event;
public final class ServerTickEvents {
/**
 * This stub never calls registered listeners, whereas Fabric calls them at the end of each world
 * tick.
 */
public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>();
public interface EndWorldTick { void onEndTick(net.minecraft.class_3218 world); }
}
