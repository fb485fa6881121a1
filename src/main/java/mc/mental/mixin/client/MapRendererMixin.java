/*
 * Adds relief to the map renderer in two steps. When a map's render state is filled, the map id is
 * remembered against that state object. After the map is drawn, the relief is drawn for the
 * remembered id with the state's texture. A state that never passed through method_62230 maps to
 * no id and gets no relief.
 */
package mc.mental.mixin.client;

import java.util.*;
import mc.mental.client.render.MapReliefRenderer;
import net.minecraft.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_330")
public abstract class MapRendererMixin {
    @Unique
    private static final Map<class_10090, class_9209> MAP_IDS = new WeakHashMap<>();

    @Inject(method = "method_62230", at = @At("HEAD"))
    private void maprelief$remember(class_9209 mapId, class_22 mapState, class_10090 state, CallbackInfo ci) {
        MAP_IDS.put(state, mapId);
    }

    @Inject(method = "method_1773", at = @At("TAIL"))
    private void maprelief$draw(class_10090 state, class_4587 matrices, class_11659 queue, boolean framed, int light, CallbackInfo ci) {
        class_9209 mapId = MAP_IDS.get(state);
        if (mapId != null) {
            // field_53638 is the texture the flat map was drawn with, passed on so the relief
            // samples the same image.
            MapReliefRenderer.render(matrices, queue, mapId, state.field_53638, light);
        }
    }
}
