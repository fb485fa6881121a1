// Stand-in.
package net.fabricmc.fabric.api.event.lifecycle.v1;
import net.fabricmc.fabric.api.event.Event;
public final class ServerLifecycleEvents {
/**
 * Nothing here ever calls these listeners, while Fabric fires this event once the server has
 * stopped.
 */
public static final Event<ServerStopped> SERVER_STOPPED = new Event<>();
public interface ServerStopped { void onServerStopped(net.minecraft.server.MinecraftServer server); }
}
