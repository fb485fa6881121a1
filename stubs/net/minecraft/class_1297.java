// Stand-in for Entity.
package net.minecraft;
public class class_1297 {
final java.util.UUID uuid = java.util.UUID.randomUUID();
/**
 * The box is fixed at 0 to 1 on each axis until reassigned, not derived from position and size as
 * in Minecraft.
 */
public class_238 box = new class_238(0, 0, 0, 1, 1, 1);
public java.util.UUID method_5667() { return uuid; }
public class_238 method_5829() { return box; }
}
