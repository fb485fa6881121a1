// Stand-in for ItemFrameEntity.
package net.minecraft;
public class class_1533 extends class_1297 {
final class_1799 stack = new class_1799();
public class_1799 method_6940() { return stack; }
}
