// Stand-in for Minecraft's MinecraftClient (class_310); its main loop plays the player's actions, one a line of input.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    public final class_746 field_1724 = new class_746();
    public final class_338 chatHud = new class_338();
    private class_437 screen;
    private int width = 427, height = 240, mouseX, mouseY;

    public static class_310 method_1551() { return instance; }

    public void execute(Runnable task) { task.run(); }

    public class_634 method_1562() { return field_1724.field_3944; }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen == null) System.out.println("screen closed");
        else screen.method_25423(this, width, height);
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        FabricLoader.gameDir = Path.of(args[0]);
        class_310 client = instance = new class_310();
        for (int i = 1; i < args.length; i++) client.method_1562().players.add(new class_640(new GameProfile(args[i])));

        // As Fabric does: the client entrypoints, then the client commands' registration on joining a world
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(class_310.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(client.method_1562().dispatcher, null));

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            client.play(line);
            // The open screen is drawn after every action, and that drawing is what prints its
            // text, buttons and tooltip.
            if (client.screen != null) client.screen.method_25394(new class_332(), client.mouseX, client.mouseY, 0);
        }
    }

    private void play(String line) {
        String[] action = line.split(" ", 2);
        String argument = action.length > 1 ? action[1] : "";
        // click and hover pick the first button, in the order added, whose label contains the
        // argument. An empty argument matches the first button.
        class_4185 button = screen == null ? null : screen.children.stream().filter(b -> b.message.getString().contains(argument)).findFirst().orElse(null);
        switch (line.startsWith("/") ? "/" : action[0]) {
            case "/" -> method_1562().method_45730(line.substring(1));
            case "chat" -> chatHud.method_1812(class_2561.method_43470(argument));
            case "click" -> {
                if (button != null && button.field_22763) {
                    button.onPress.onPress(button);
                } else if (screen == null) {
                    // The part of the last chat line that holds the text runs its click event
                    for (class_5250 part : chatHud.lastLine) {
                        if (part.text.contains(argument) && part.style.click() instanceof class_2558.class_10609 run) {
                            // The command, for example /gcm open Steve, is replayed as an input
                            // line, so its leading slash reaches the client command hook.
                            play(run.command());
                            break;
                        }
                    }
                }
            }
            case "hover" -> {
                if (button == null) return;
                mouseX = button.x + button.width / 2;
                mouseY = button.y + button.height / 2;
            }
            case "scroll" -> {
                if (screen != null) screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(argument));
            }
            case "size" -> {
                width = Integer.parseInt(argument.split(" ")[0]);
                height = Integer.parseInt(argument.split(" ")[1]);
                if (screen != null) screen.method_25423(this, width, height);
            }
        }
    }
}
