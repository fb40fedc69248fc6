/*
 * Runs the mod end to end through the stub launcher. Each test may write a config into a temporary
 * game directory, feeds a script of actions on standard input, and checks for substrings in what
 * the stub client printed. play swaps System.out and System.in around one Launcher.main call, so
 * printed chat lines, styles, buttons, tooltips and commands sent to the server become the
 * assertions.
 */
package ru.teltavel.greencheckmark;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.Launcher;

class GreenCheckmarkTest {
    @TempDir
    Path gameDir;

    // Starts the game as Fabric does, with Steve, Alex and Jo online, plays the actions and checks what it printed
    private String play(InputStream actions, String... expected) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush with UTF-8, so Cyrillic labels and the ✔ symbol compare exactly against the
        // expected strings.
        System.setOut(new PrintStream(printed, true, UTF_8));
        System.setIn(actions);
        try {
            Launcher.main(new String[] {gameDir.toString(), "Steve", "Alex", "Jo"});
        } finally {
            System.setOut(stdout);
        }
        String out = printed.toString(UTF_8);
        // Each expected fragment is also the failure message, so a failing assertion names the
        // missing text.
        for (String line : expected) assertTrue(out.contains(line), line);
        return out;
    }

    private String play(String actions, String... expected) throws Exception {
        return play(new ByteArrayInputStream(actions.getBytes(UTF_8)), expected);
    }

    private void config(String json) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/greencheckmark.json"), json);
    }

    @Test
    void loadWritesTheDefaultConfig() throws Exception {
        // Startup with no config must print both init messages and create the default file
        // containing the /tp button command.
        play("", "[GreenCheckmark] Инициализация", "[GreenCheckmark] Мод успешно инициализирован!");
        assertTrue(Files.readString(gameDir.resolve("config/greencheckmark.json")).contains("\"/tp {player}\""));
    }

    @Test
    void chatLineNamingAnOnlinePlayerGetsAClickableCheckmark() throws Exception {
        // The chat line gets a gray "[" and a green ✔ whose click runs /gcm open Steve and whose
        // hover shows the tooltip with Steve filled in. Clicking ✔ then opens the screen for
        // Steve.
        play("chat <Steve> hi\nclick ✔\n", "chat: [✔] <Steve> hi\n  [ class_2583[color=field_1063, click=null, hover=null]\n  ✔ class_2583[color=field_1060, "
                + "click=class_10609[command=/gcm open Steve], hover=class_10613[value=§aНажмите, чтобы открыть меню игрока §eSteve]]", "игроком: §eSteve\n");
    }

    @Test
    void checkmarkOnlyForAWholeNickOf3OrMoreCharacters() throws Exception {
        // Steven is not a whole nick, Jo is under 3 characters, "[✔] Steve" is already marked and
        // nobody names no player. Alex followed by "!" still counts as a whole word and gets the
        // mark.
        play("chat Steven hi\nchat hi Jo\nchat [✔] Steve\nchat nobody\nchat hi, Alex!\n",
                "chat: Steven hi\nchat: hi Jo\nchat: [✔] Steve\nchat: nobody\nchat: [✔] hi, Alex!\n");
    }

    @Test
    void openCommandOpensTheScreenForANameWithSpaces() throws Exception {
        // The greedy argument takes the rest of the line, so "Dark Knight" reaches the screen as
        // one name, even though no such player is online.
        play("/greencheckmark open Dark Knight\n", "игроком: §eDark Knight\n");
    }

    @Test
    void reloadReadsTheEditedConfigAndMissingFieldsFallBack() throws Exception {
        // The new config is written on the first read from this stream. That read only follows the
        // first stream's "chat <Alex> hi" line, so startup has already loaded the defaults and the
        // edit lands mid-run.
        InputStream editThenReload = new InputStream() {
            InputStream rest;

            public int read() throws IOException {
                if (rest == null) {
                    config("{\"checkmarkSymbol\": \"★\", \"hoverTooltip\": \"Меню %player%\", \"buttons\": [{\"command\": \"/kick {name}\"}]}");
                    rest = new ByteArrayInputStream("/greencheckmark reload\nchat <Alex> hi\nclick ★\nclick Кнопка\n".getBytes(UTF_8));
                }
                return rest.read();
            }
        };
        // After reload the mark becomes ★, %player% fills the tooltip, and the button lacking a
        // label shows Кнопка. Its command /kick {name} is sent as /kick Alex after the screen
        // closes.
        play(new SequenceInputStream(new ByteArrayInputStream("chat <Alex> hi\n".getBytes(UTF_8)), editThenReload), "chat: [✔] <Alex> hi\n",
                "успешно перезагружена", "chat: [★] <Alex> hi\n", "value=Меню Alex]", "screen closed\nto server: /kick Alex\n");
    }

    @Test
    void screenShowsTitleButtonsAndTooltip() throws Exception {
        // At the default width of 427, a 230-wide button starts at (427 - 230) / 2 = 98 and the
        // 150-wide close button at 138. The hovered button's tooltip splits at \n into two lines.
        play("/gcm open Steve\nhover Телепорт\n", "text: §a[✔] §fУправление игроком: §eSteve\ntext: §7Выберите действие для игрока §eSteve",
                "button: Телепорт к игроку 98 68 230 20\n", "Закрыть меню 138 156 150 20\ntooltip: Телепортироваться\ntooltip: к §eSteve\n");
    }

    @Test
    void screenColumnsPagesAndWheel() throws Exception {
        // Eight buttons, seven without a label, are enough to overflow one page at a smaller size.
        config("{\"buttons\": [{}, {}, {}, {}, {}, {}, {}, {\"label\": \"B8\"}]}");
        String first = "§e1 §7/ §e2\nbutton: Кнопка 35 45 230 20\n";
        // At 427 wide the buttons sit in two 180-wide columns. At 300 by 240 they form one column
        // over two pages, with Назад inactive on the first page and Вперёд inactive on the last.
        // Scrolling -1 moves to page 2.
        String out = play("/gcm open Steve\nsize 300 240\nscroll -1\nclick Назад\n", "Кнопка 28 55 180 20\nbutton: Кнопка 218 55 180 20\n", first,
                "Назад 40 181 70 20 inactive\nbutton: Вперёд ▶ 190 181 70 20\n", "§e2 §7/ §e2\nbutton: Кнопка 35 56 230 20\n",
                "B8 35 108 230 20\nbutton: ◀ Назад 40 140 70 20\nbutton: Вперёд ▶ 190 140 70 20 inactive\n");
        // Clicking Назад must bring page 1 back, so its header appears again after the page 2
        // header.
        assertTrue(out.lastIndexOf(first) > out.indexOf("§e2 §7/ §e2"));
    }

    @Test
    void buttonPressSendsItsCommandAndClosesOnlyWhenAsked() throws Exception {
        // The Позвать button does not close, so the screen is drawn again (text:) after its
        // message. Телепорт closes the screen before sending /tp Steve.
        play("/gcm open Steve\nclick Позвать\nclick Телепорт\n", "to server: Steve, зайди в чат!\ntext:", "screen closed\nto server: /tp Steve\n");
    }

    @Test
    void clientCommandsRunOnTheClientAndPlaceholdersAreReplaced() throws Exception {
        config("{\"buttons\": [{\"label\": \"Меню\", \"command\": \"/gcm open %name%\"}, {\"command\": \"say {player} %player%\"}]}");
        // A bare /gcm matches the literal but has no command, so it gives a red chat error.
        // /weather fails at the first word and goes to the server. Placeholders {player} and
        // %player% both become Alex, and /gcm open %name% runs on the client, reopening the screen
        // instead of being sent.
        play("/gcm\n/weather clear\n/gcm open Alex\nclick Кнопка\n/gcm open Alex\nclick Меню\n", "to server: say Alex Alex\n",
                "chat: §cНеизвестная или неполная команда: gcm\nto server: /weather clear\n", "screen closed\ntext: §a[✔] §fУправление игроком: §eAlex\n");
    }
}
