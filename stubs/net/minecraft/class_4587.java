// Stand-in for MatrixStack.
package net.minecraft;
public class class_4587 {
final class_4665 entry = new class_4665();
public class_4665 method_23760() { return entry; }
public static final class class_4665 {}
}
