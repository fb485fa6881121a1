// Stand-in for PacketByteBuf.
package net.minecraft;
public class class_2540 {
final java.util.ArrayDeque<Integer> data = new java.util.ArrayDeque<>();
/**
 * Queues whole ints; PacketByteBuf writes bytes.
 */
public class_2540 method_10804(int v) { data.add(v); return this; }
public int method_10816() { return data.remove(); }
public class_2540 method_10806(int[] a) { method_10804(a.length); for (int v : a) method_10804(v); return this; }
public int[] method_10787() { int[] a = new int[method_10816()]; java.util.Arrays.setAll(a, i -> method_10816()); return a; }
}
