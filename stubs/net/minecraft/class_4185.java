// Stand-in for Minecraft's ButtonWidget (class_4185), its Builder (class_7840) and PressAction (class_4241).
package net.minecraft;

public class class_4185 {
    final class_2561 message;
    final class_4241 onPress;
    int x, y, width, height;
    public boolean field_22763 = true;
    private boolean hovered;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(new class_4185(message, onPress)); }

    public boolean method_49606() { return hovered; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        // Prints the label, bounds and an inactive mark instead of drawing, and the tests match
        // this as text.
        System.out.println("button: " + message.getString() + " " + x + " " + y + " " + width + " " + height + (field_22763 ? "" : " inactive"));
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_4185 button;

        private class_7840(class_4185 button) { this.button = button; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        // The screen draws the tooltip itself
        public class_7840 method_46436(class_7919 tooltip) { return this; }

        public class_4185 method_46431() { return button; }
    }
}
