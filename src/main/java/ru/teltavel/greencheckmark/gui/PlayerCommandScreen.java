/*
 * Shows a paged menu of command buttons for one target player, built from ModConfig's button list.
 * method_25426 lays out the current page in one or two columns, adds previous/next controls when
 * needed and a close button. Whenever currentPage changes, it runs again after method_37067.
 * Clicking a button substitutes the player name into the configured command and sends it, as a
 * command when it starts with "/" and as chat otherwise. method_25394 draws the title, a page
 * counter recomputed with the same layout arithmetic, the widgets, and the tooltip of the first
 * hovered button recorded in pageButtons; mouse scrolling also changes page.
 */
package ru.teltavel.greencheckmark.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

import ru.teltavel.greencheckmark.config.CommandButtonConfig;
import ru.teltavel.greencheckmark.config.ModConfig;

public class PlayerCommandScreen extends class_437 {
    /**
     * Never null: the constructor substitutes "Игрок".
     */
    private final String targetPlayer;
    private int currentPage = 0;
    /**
     * Recomputed on each layout; it keeps its old value when the button list is empty, because
     * layout returns before updating it.
     */
    private int totalPages = 1;
    /**
     * Only buttons of the current page that have a non-empty tooltip; cleared at the start of each
     * layout so drawing never sees widgets from an earlier page.
     */
    private final List<ButtonTooltipPair> pageButtons = new ArrayList<>();

    /**
     * Keeps a widget together with its already substituted tooltip text, so drawing needs no
     * second substitution.
     */
    private static class ButtonTooltipPair {
        final class_4185 widget;
        final String tooltip;

        ButtonTooltipPair(class_4185 widget, String tooltip) {
            this.widget = widget;
            this.tooltip = tooltip;
        }
    }

    public PlayerCommandScreen(String targetPlayer) {
        super(class_2561.method_43470("§a[✔] §fУправление игроком: §e" + (targetPlayer != null ? targetPlayer : "Игрок")));
        this.targetPlayer = targetPlayer != null ? targetPlayer : "Игрок";
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Cleared before the early return so an emptied config leaves no stale tooltips.
        pageButtons.clear();
        List<CommandButtonConfig> buttons = ModConfig.getInstance().getButtons();
        // With no buttons the screen gets no widgets at all, not even the close button.
        if (buttons == null || buttons.isEmpty()) return;

        // Макс кол-во рядов кнопок
        int maxRows = Math.max(2, (this.field_22790 - 110) / 26);
        // Если экран широкий и много кнопок — используем 2 колонны
        int columns = (this.field_22789 >= 380 && buttons.size() > 6) ? 2 : 1;
        // Two columns only when the width is at least 380 and there are more than 6 buttons; e.g.
        // width 427 with 20 buttons and 5 rows gives 10 per page.
        int buttonsPerPage = maxRows * columns;
        // Ceiling division: 20 buttons at 10 per page gives 2 pages, and 21 gives 3.
        totalPages = (buttons.size() + buttonsPerPage - 1) / buttonsPerPage;
        // Pulls the page back when the list shrank or a resize cut the page count; e.g. index 2
        // with only 2 pages becomes 1.
        if (currentPage >= totalPages) currentPage = Math.max(0, totalPages - 1);

        int startIndex = currentPage * buttonsPerPage;
        int endIndex = Math.min(buttons.size(), startIndex + buttonsPerPage);
        int pageButtonsCount = endIndex - startIndex;
        // Ceiling over columns: a last page of 3 buttons in 2 columns needs 2 rows.
        int actualRows = (pageButtonsCount + columns - 1) / columns;  // фактическое кол-во рядов

        int colWidth = columns == 2 ? 180 : 230;
        int totalColumnsWidth = columns * colWidth + (columns - 1) * 10;
        // Centers a block 370 px wide (2×180 plus a 10 px gap) or 230 px wide; e.g. width 427 in
        // two columns gives startX 28.
        int startX = (this.field_22789 - totalColumnsWidth) / 2;
        // Центрируем вертикально весь блок кнопок + навигация + закрыть
        int startY = Math.max(45, (this.field_22790 - (actualRows * 26 + (totalPages > 1 ? 50 : 25))) / 2);

        // startY centers the rows plus 25 px for the close button, or 50 px with navigation. It is
        // never above 45, which keeps the block clear of the headings drawn at 15 and 28.
        for (int i = startIndex; i < endIndex; i++) {
            CommandButtonConfig buttonConfig = buttons.get(i);
            // A null entry keeps its grid slot, because positions come from i, so it leaves a gap.
            if (buttonConfig == null) continue;

            int relIndex = i - startIndex;
            int col = relIndex % columns;
            int row = relIndex / columns;
            // Columns are 10 px apart and rows 26 px apart for 20 px buttons; e.g. relIndex 3 in 2
            // columns is column 1, row 1.
            int x = startX + col * (colWidth + 10);
            int y = startY + row * 26;

            class_4185.class_7840 builder = class_4185.method_46430(class_2561.method_43470(buttonConfig.getLabel()), button -> {
                executeCommand(buttonConfig);
            })
            .method_46434(x, y, colWidth, 20);

            String tooltipText = buttonConfig.getTooltip();
            String formattedTooltip = "";
            // A blank or whitespace-only tooltip gets no tooltip and no pageButtons entry.
            if (tooltipText != null && !tooltipText.trim().isEmpty()) {
                // All four placeholder spellings become the name; e.g. "Kick {player}" becomes
                // "Kick Steve".
                formattedTooltip = tooltipText
                    .replace("{player}", targetPlayer)
                    .replace("%player%", targetPlayer)
                    .replace("{name}", targetPlayer)
                    .replace("%name%", targetPlayer);
                
                builder.method_46436(class_7919.method_47407(class_2561.method_43470(formattedTooltip)));
            }

            class_4185 widget = builder.method_46431();
            this.method_37063(widget);
            
            if (!formattedTooltip.isEmpty()) {
                pageButtons.add(new ButtonTooltipPair(widget, formattedTooltip));
            }
        }

        // Навигация (страницы)
        int navY = startY + actualRows * 26 + 6;
        // Navigation sits 6 px below the last row and exists only with more than one page.
        if (totalPages > 1) {
            class_4185 prevBtn = class_4185.method_46430(class_2561.method_43470("◀ Назад"), button -> {
                // The handler rechecks bounds itself, then rebuilds the whole layout for the new
                // page.
                if (currentPage > 0) { currentPage--; this.method_37067(); this.method_25426(); }
            })
            .method_46434(this.field_22789 / 2 - 110, navY, 70, 20).method_46431();
            // field_22763 is set to whether an earlier page exists; next gets the same treatment
            // for a later page.
            prevBtn.field_22763 = currentPage > 0;
            this.method_37063(prevBtn);

            class_4185 nextBtn = class_4185.method_46430(class_2561.method_43470("Вперёд ▶"), button -> {
                if (currentPage < totalPages - 1) { currentPage++; this.method_37067(); this.method_25426(); }
            })
            .method_46434(this.field_22789 / 2 + 40, navY, 70, 20).method_46431();
            nextBtn.field_22763 = currentPage < totalPages - 1;
            this.method_37063(nextBtn);
        }
        // Кнопка Закрыть
        int closeY = totalPages > 1 ? navY + 26 : startY + actualRows * 26 + 10;
        // Close sits 26 px below navigation or 10 px below the rows, but never lower than 28 px
        // above the bottom; e.g. height 240 and a computed 250 gives 212.
        closeY = Math.min(this.field_22790 - 28, closeY);
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§c✕ Закрыть меню"), button -> {
            method_25419();
        }).method_46434((this.field_22789 - 150) / 2, closeY, 150, 20).method_46431());
    }

    // Выполнение команды с подстановкой имени игрока
    private void executeCommand(CommandButtonConfig buttonConfig) {
        if (buttonConfig == null || buttonConfig.getCommand() == null) return;
        // With closeOnExecute, method_25419 runs before the command is sent.
        if (buttonConfig.isCloseOnExecute()) method_25419();

        String formattedCommand = buttonConfig.getCommand()
            .replace("{player}", targetPlayer)
            .replace("%player%", targetPlayer)
            .replace("{name}", targetPlayer)
            .replace("%name%", targetPlayer);

        // Every link of the chain is checked; if any is null, the command is dropped silently.
        if (this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.field_3944 != null) {
            // e.g. "/tp {player}" is sent through method_45730 as "tp Steve"; text without a slash
            // goes unchanged to method_45729.
            if (formattedCommand.startsWith("/")) {
                this.field_22787.field_1724.field_3944.method_45730(formattedCommand.substring(1));
            } else {
                this.field_22787.field_1724.field_3944.method_45729(formattedCommand);
            }
        }
    }

    protected void method_57734(class_332 context) {}

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling down (negative amount) goes forward and scrolling up goes back; at an edge, or
        // with one page, the event falls through to super.
        if (totalPages > 1) {
            if (verticalAmount < 0 && currentPage < totalPages - 1) {
                currentPage++; this.method_37067(); this.method_25426(); return true;
            } else if (verticalAmount > 0 && currentPage > 0) {
                currentPage--; this.method_37067(); this.method_25426(); return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (context == null) return;
        try {
            this.method_52752(context);
            // Заголовок по центру экрана
            context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
            context.method_27534(this.field_22793, class_2561.method_43470("§7Выберите действие для игрока §e" + targetPlayer + " §7(настраивается в конфиге)"), this.field_22789 / 2, 28, 0xAAAAAA);
            
            // Layout values are recomputed here rather than stored, with +50 because this branch
            // only runs with navigation; they must match method_25426, or the counter drifts away
            // from the navigation row.
            if (totalPages > 1) {
                List<CommandButtonConfig> buttons = ModConfig.getInstance().getButtons();
                int maxRows = Math.max(2, (this.field_22790 - 110) / 26);
                int columns = (this.field_22789 >= 380 && buttons.size() > 6) ? 2 : 1;
                int buttonsPerPage = maxRows * columns;
                int startIndex = currentPage * buttonsPerPage;
                int endIndex = Math.min(buttons.size(), startIndex + buttonsPerPage);
                int pageButtonsCount = endIndex - startIndex;
                int actualRows = (pageButtonsCount + columns - 1) / columns;
                int startY = Math.max(45, (this.field_22790 - (actualRows * 26 + 50)) / 2);
                int navY = startY + actualRows * 26 + 6;
                // navY+6 places the counter vertically inside the navigation row, horizontally
                // between the previous button, which ends at width/2-40, and the next button,
                // which starts at width/2+40.
                context.method_27534(this.field_22793, class_2561.method_43470("§e" + (currentPage + 1) + " §7/ §e" + totalPages), this.field_22789 / 2, navY + 6, 0xFFFFFF);
            }
            
            // Widgets are drawn after the headings, and tooltips after the widgets so they appear
            // on top.
            super.method_25394(context, mouseX, mouseY, delta);

            // Подсказка для первой кнопки под курсором
            for (ButtonTooltipPair pair : pageButtons) {
                if (pair.widget != null && pair.widget.method_49606() && pair.tooltip != null && !pair.tooltip.isEmpty()) {
                    List<class_2561> lines = new ArrayList<>();
                    // Если пользователь всё же использовал \n — разбиваем
                    for (String line : pair.tooltip.split("\\n|\\\\n")) {
                        lines.add(class_2561.method_43470(line));
                    }
                    context.method_51434(this.field_22793, lines, mouseX, mouseY);
                    // Only the first hovered entry is shown.
                    break;
                }
            }
        } catch (Exception e) {
            // A drawing failure is printed and swallowed, so the frame simply ends early.
            System.err.println("[GreenCheckmark] Ошибка при отрисовке меню: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean method_25421() { return false; }
}
