/*
 * Prefixes the first text argument of the targeted method with a clickable checkmark when that
 * text names a listed player as a whole word. The symbol and tooltip come from ModConfig, and the
 * nick comes from the first client entry that matches. Clicking the symbol runs "/gcm open
 * <nick>", and hovering over it shows the tooltip. Text that already contains the symbol or ✔
 * comes back unchanged, so one message is never marked twice.
 */
package ru.teltavel.greencheckmark.mixin;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_338;
import net.minecraft.class_5250;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import ru.teltavel.greencheckmark.config.ModConfig;

@Mixin(class_338.class)
public abstract class ChatHudMixin {

    /**
     * The trailing "*" matches every overload of that name, and HEAD with argsOnly replaces the
     * argument before the method body reads it.
     */
    @ModifyVariable(method = "method_1812*", at = @At("HEAD"), argsOnly = true)
    private class_2561 addGreenCheckmarkToChat(class_2561 original) {
        if (original == null) return null;
        String rawString = original.getString();
        String checkmarkSymbol = ModConfig.getInstance().getCheckmarkSymbol();

        if (rawString.contains(checkmarkSymbol) || rawString.contains("✔")) return original;

        class_310 client = class_310.method_1551();
        if (client == null || client.method_1562() == null || client.method_1562().method_2880() == null) {
            return original;
        }

        String foundPlayer = null;
        for (class_640 entry : client.method_1562().method_2880()) {
            if (entry == null || entry.method_2966() == null || entry.method_2966().name() == null) continue;
            String nick = entry.method_2966().name();
            // Nicks of one or two characters are never matched.
            if (nick.length() < 3) continue;

            int idx = rawString.indexOf(nick);
            if (idx == -1) continue;

            // Only accept the nick as a whole word, not part of a longer alphanumeric run
            boolean leftBoundary = (idx == 0 || !Character.isLetterOrDigit(rawString.charAt(idx - 1)));
            // For example, nick "Bob" in "Bobby: hi" is found at index 0, but the next character
            // 'b' is a letter, so there is no match; in "<Bob> hi" the characters on both sides
            // are not letters or digits, so it matches.
            boolean rightBoundary = (idx + nick.length() >= rawString.length() || !Character.isLetterOrDigit(rawString.charAt(idx + nick.length())));

            if (leftBoundary && rightBoundary) {
                // The first matching entry in list order wins.
                foundPlayer = nick;
                break;
            }
        }

        if (foundPlayer == null) {
            return original;
        }

        String hoverText = ModConfig.getInstance().getHoverTooltip()
                .replace("{player}", foundPlayer)
                .replace("%player%", foundPlayer);

        // The click and hover styles sit only on the symbol child, not on the brackets.
        class_5250 checkmarkBox = class_2561.method_43470("").method_10862(class_2583.field_24360)
                .method_10852(class_2561.method_43470("[").method_10862(class_2583.field_24360.method_10977(class_124.field_1063)))
                .method_10852(class_2561.method_43470(checkmarkSymbol).method_10862(class_2583.field_24360.method_10977(class_124.field_1060)
                        .method_10958(new class_2558.class_10609("/gcm open " + foundPlayer))
                        .method_10949(new class_2568.class_10613(class_2561.method_43470(hoverText)))))
                .method_10852(class_2561.method_43470("] ").method_10862(class_2583.field_24360.method_10977(class_124.field_1063)));

        // The original text is appended after "] " as its own sibling, so it keeps its own style.
        return checkmarkBox.method_10852(original);
    }
}
