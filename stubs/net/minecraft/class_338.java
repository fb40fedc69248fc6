// Stand-in for Minecraft's ChatHud (class_338): prints each line and its styled parts, and keeps the last line's parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    final List<class_5250> lastLine = new ArrayList<>();

    public void method_1812(class_2561 message) {
        System.out.println("chat: " + message.getString());
        // Keeps one line; ChatHud keeps history.
        lastLine.clear();
        collect((class_5250) message);
    }

    private void collect(class_5250 part) {
        lastLine.add(part);
        if (!part.style.equals(class_2583.field_24360)) System.out.println("  " + part.text + " " + part.style);
        part.siblings.forEach(sibling -> collect((class_5250) sibling));
    }
}
