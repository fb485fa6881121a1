// Stand-in.
package net.minecraft.server;
public record MinecraftServer(net.minecraft.class_3218 method_30002) {}
