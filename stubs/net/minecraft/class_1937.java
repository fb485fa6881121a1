// Stand-in for World.
package net.minecraft;
public abstract class class_1937 {
public long time;
public long method_75260() { return time; }
}
