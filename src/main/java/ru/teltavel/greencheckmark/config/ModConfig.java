/*
 * Holds the mod's settings (a checkmark symbol, a hover tooltip template and command buttons) as
 * one shared instance read from JSON with Gson. getInstance loads it on first use, and each later
 * call to load replaces it with the file's current contents.
 */
package ru.teltavel.greencheckmark.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance;

    private String checkmarkSymbol = "✔";
    private String hoverTooltip = "§aНажмите, чтобы открыть меню игрока §e{player}";
    /**
     * These starting values are the defaults written to a new file. Because Gson builds the object
     * through its no-argument constructor, they also stay in place for any top-level field a file
     * leaves out.
     */
    private List<CommandButtonConfig> buttons = List.of(
        new CommandButtonConfig("Телепорт к игроку", "/tp {player}", "Телепортироваться\nк §e{player}", true),
        new CommandButtonConfig("Написать в ЛС", "/msg {player} Привет!", true),
        new CommandButtonConfig("Позвать в чат", "{player}, зайди в чат!", false)
    );

    public static ModConfig getInstance() {
        if (instance == null) load();
        return instance;
    }

    // Читает config/greencheckmark.json; если файла нет — записывает значения по умолчанию
    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("greencheckmark.json");
        // Set before reading, so a failed read, or a file that Gson parses to null (such as an
        // empty one), still leaves the defaults in use.
        instance = new ModConfig();
        try {
            if (Files.exists(path)) {
                ModConfig loaded = GSON.fromJson(Files.readString(path), ModConfig.class);
                if (loaded != null) instance = loaded;
            } else {
                Files.createDirectories(path.getParent());
                Files.writeString(path, GSON.toJson(instance));
            }
        } catch (Exception e) {
            System.err.println("[GreenCheckmark] Не удалось прочитать конфиг " + path + ": " + e.getMessage());
        }
    }

    public List<CommandButtonConfig> getButtons() {
        return buttons;
    }

    public String getCheckmarkSymbol() {
        return checkmarkSymbol;
    }

    public String getHoverTooltip() {
        return hoverTooltip;
    }
}
