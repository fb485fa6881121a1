// Stand-in.
package net.fabricmc.fabric.api.networking.v1;
import net.minecraft.*;
public interface PayloadTypeRegistry<B extends class_2540> {
java.util.Map<Object, class_9139> CODECS = new java.util.HashMap<>();
static PayloadTypeRegistry<class_2540> playC2S() { return (id, codec) -> { CODECS.put(id, codec); return new class_8710.class_9155<>(); }; }
/**
 * Shares playC2S's codec map; Fabric registers each direction separately.
 */
static PayloadTypeRegistry<class_2540> playS2C() { return playC2S(); }
class_8710.class_9155 register(class_8710.class_9154 id, class_9139 codec);
static class_8710 pass(class_8710 payload) {
class_9139 codec = CODECS.get(payload.method_56479());
class_2540 buf = new class_2540();
codec.encode(buf, payload);
return (class_8710) codec.decode(buf);
}
}
