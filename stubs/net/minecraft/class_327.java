// Stand-in for Minecraft's TextRenderer (class_327): only handed to the draw context.
package net.minecraft;

public class class_327 {}
