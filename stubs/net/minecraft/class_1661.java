// Stand-in for PlayerInventory.
package net.minecraft;
public class class_1661 {
final class_1799[] stacks = new class_1799[41];
{ java.util.Arrays.setAll(stacks, i -> new class_1799()); }
public int method_5439() { return stacks.length; }
/**
 * A slot out of range throws here, while Minecraft returns the empty stack.
 */
public class_1799 method_5438(int slot) { return stacks[slot]; }
}
