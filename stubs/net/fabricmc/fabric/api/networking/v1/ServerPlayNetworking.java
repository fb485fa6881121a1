// Stand-in.
package net.fabricmc.fabric.api.networking.v1;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
public final class ServerPlayNetworking {
public static final java.util.Map<Object, PlayPayloadHandler> RECEIVERS = new java.util.HashMap<>();
public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) { return RECEIVERS.put(id, handler) == null; }
/**
 * Ignores player and runs the client receiver at once; Fabric sends to that player.
 */
public static void send(class_3222 player, class_8710 payload) { ClientPlayNetworking.RECEIVERS.get(payload.method_56479()).receive(PayloadTypeRegistry.pass(payload), null); }
public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
public interface Context { class_3222 player(); }
}
