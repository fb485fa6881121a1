// Stand-in for PersistentStateManager.
package net.minecraft;
public class class_26 {
final java.util.Map<String, class_18> states = new java.util.HashMap<>();
/**
 * Only the supplier is used, never saved data as in Minecraft.
 */
public <T extends class_18> T method_17924(class_10741<T> type) { return (T) states.computeIfAbsent(type.comp_3641(), id -> type.comp_3642().get()); }
}
