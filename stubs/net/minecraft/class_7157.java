// Stand-in for Minecraft's CommandRegistryAccess (class_7157): only passed along.
package net.minecraft;

public interface class_7157 {}
