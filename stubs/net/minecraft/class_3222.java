// Stand-in for ServerPlayerEntity.
package net.minecraft;
public class class_3222 extends class_1297 {
public class_3218 world;
final class_1661 inventory = new class_1661();
public class_3218 method_51469() { return world; }
public class_1661 method_31548() { return inventory; }
/**
 * Always slot 0; Minecraft uses the selected hotbar slot.
 */
public class_1799 method_6047() { return inventory.method_5438(0); }
public class_1799 method_6079() { return inventory.method_5438(40); }
}
