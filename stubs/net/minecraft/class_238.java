// Stand-in for Box.
package net.minecraft;
/**
 * Corners are kept as given, whereas Minecraft's Box orders them so each min is at most its max.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
public class_238 method_1014(double v) { return new class_238(minX - v, minY - v, minZ - v, maxX + v, maxY + v, maxZ + v); }
public boolean method_994(class_238 o) { return minX < o.maxX && o.minX < maxX && minY < o.maxY && o.minY < maxY && minZ < o.maxZ && o.minZ < maxZ; }
}
