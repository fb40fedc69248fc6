// Stand-in for Minecraft's Screen (class_437): its buttons, laid out on opening and resizing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    // init(client, width, height): lays the screen out, on opening and on every resize
    void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    protected void method_37063(class_4185 button) { children.add(button); }

    protected void method_37067() { children.clear(); }

    public void method_25419() { field_22787.method_1507(null); }

    /**
     * Ignores scrolling unless a subclass overrides it, whereas Minecraft's Screen passes
     * scrolling to the hovered child.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { children.forEach(button -> button.method_25394(context, mouseX, mouseY, delta)); }

    /**
     * An empty body: no background is drawn, unlike Minecraft.
     */
    public void method_52752(class_332 context) {}

    public boolean method_25421() { return true; }
}
