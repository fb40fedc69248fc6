/*
 * Registers two client command trees with identical branches, /gcm and /greencheckmark, when the
 * client mod starts. "open <player>" builds a PlayerCommandScreen for the given name, and "reload"
 * calls ModConfig.load and then reports success in chat. ModConfig.getInstance is called before
 * registration so the configuration exists before any command can run. The open branch hands
 * screen construction to class_310's execute as a task, and any exception while constructing or
 * showing the screen is printed instead of escaping into the command.
 */
package ru.teltavel.greencheckmark;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import ru.teltavel.greencheckmark.config.ModConfig;
import ru.teltavel.greencheckmark.gui.PlayerCommandScreen;

public class GreenCheckmarkClient implements ClientModInitializer {
    public static final String MOD_ID = "greencheckmark";

    @Override
    public void onInitializeClient() {
        System.out.println("[GreenCheckmark] Инициализация мода зелёной галочки для Minecraft 1.21.11 Fabric...");
        
        // Инициализация конфига
        ModConfig.getInstance();

        // Регистрируем клиентские команды
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // /gcm — сокращённая команда
            dispatcher.register(
                ClientCommandManager.literal("gcm")
                    .then(ClientCommandManager.literal("open")
                        .then(ClientCommandManager.argument("player", StringArgumentType.greedyString())
                            .executes(context -> {
                                // greedyString takes the whole rest of the input, so a name
                                // containing spaces, e.g. "Steve Jr", arrives intact as
                                // targetPlayer.
                                String targetPlayer = StringArgumentType.getString(context, "player");
                                // The screen is built inside the task rather than in the callback
                                // itself; the callback returns 1 regardless, so a failure inside
                                // the task never changes the command's reported result.
                                class_310.method_1551().execute(() -> {
                                    try {
                                        class_310.method_1551().method_1507(new PlayerCommandScreen(targetPlayer));
                                    } catch (Exception e) {
                                        System.err.println("[GreenCheckmark] Не удалось открыть экран команд: " + e.getMessage());
                                        e.printStackTrace();
                                    }
                                });
                                // A Brigadier command returns its result count; 1 marks success.
                                return 1;
                            })
                        )
                    )
                    .then(ClientCommandManager.literal("reload")
                        .executes(context -> {
                            ModConfig.load();
                            // The confirmation is sent unconditionally once load returns.
                            context.getSource().sendFeedback(class_2561.method_43470("§a[✔] §fКонфигурация GreenCheckmark успешно перезагружена из файла конфига!"));
                            return 1;
                        })
                    )
            );

            // /greencheckmark — полная команда
            dispatcher.register(
                ClientCommandManager.literal("greencheckmark")
                    .then(ClientCommandManager.literal("open")
                        .then(ClientCommandManager.argument("player", StringArgumentType.greedyString())
                            .executes(context -> {
                                // Same handling as the /gcm open branch; the two trees share no
                                // builder, so a change to one branch must be repeated in the
                                // other.
                                String targetPlayer = StringArgumentType.getString(context, "player");
                                class_310.method_1551().execute(() -> {
                                    try {
                                        class_310.method_1551().method_1507(new PlayerCommandScreen(targetPlayer));
                                    } catch (Exception e) {
                                        System.err.println("[GreenCheckmark] Не удалось открыть экран команд: " + e.getMessage());
                                        e.printStackTrace();
                                    }
                                });
                                return 1;
                            })
                        )
                    )
                    .then(ClientCommandManager.literal("reload")
                        .executes(context -> {
                            ModConfig.load();
                            context.getSource().sendFeedback(class_2561.method_43470("§a[✔] §fКонфигурация GreenCheckmark успешно перезагружена из файла конфига!"));
                            return 1;
                        })
                    )
            );
        });

        System.out.println("[GreenCheckmark] Мод успешно инициализирован! Зелёная галочка активирована в чате.");
    }
}
