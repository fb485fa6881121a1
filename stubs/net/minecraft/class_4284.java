// Stand-in for DataFixTypes.
package net.minecraft;
public enum class_4284 {}
