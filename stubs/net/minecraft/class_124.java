// Stand-in for Minecraft's Formatting (class_124): GRAY and GREEN.
package net.minecraft;

public enum class_124 { field_1063, field_1060 }
