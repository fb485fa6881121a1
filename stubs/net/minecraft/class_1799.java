// Stand-in for ItemStack.
package net.minecraft;
public class class_1799 {
/**
 * Stacks start with no components, unlike Minecraft, where a stack carries its item's defaults.
 */
final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();
public <T> T method_58694(class_9331<? extends T> type) { return (T) components.get(type); }
public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }
public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); }
}
