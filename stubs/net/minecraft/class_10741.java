// Stand-in for PersistentStateType.
package net.minecraft;
public record class_10741<T extends class_18>(String comp_3641, java.util.function.Supplier<T> comp_3642, com.mojang.serialization.Codec<T> comp_3643, class_4284 comp_3644) {}
