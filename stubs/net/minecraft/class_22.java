// Stand-in for MapState.
package net.minecraft;
public class class_22 {
public class_5321 field_118;
public int field_116, field_115;
public byte field_119;
}
