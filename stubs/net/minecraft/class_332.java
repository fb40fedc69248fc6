// Stand-in for Minecraft's DrawContext (class_332): prints what it is asked to draw.
package net.minecraft;

import java.util.List;

public class class_332 {
    /**
     * Prints only; DrawContext draws at the given place and colour.
     */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) { System.out.println("text: " + text.getString()); }

    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) { lines.forEach(line -> System.out.println("tooltip: " + line.getString())); }
}
