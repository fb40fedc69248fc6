// Stand-in for Minecraft's MutableText (class_5250): a literal with its style and the parts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    final String text;
    class_2583 style = class_2583.field_24360;
    final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) { this.text = text; }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(sibling -> all.append(sibling.getString()));
        return all.toString();
    }

    /**
     * Plain text; MutableText's toString also shows its style.
     */
    public String toString() { return getString(); }
}
