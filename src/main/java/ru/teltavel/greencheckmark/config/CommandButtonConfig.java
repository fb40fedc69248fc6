/*
 * Holds one menu button's settings: label, command, tooltip and whether the screen closes after
 * the command runs. The getters replace a null field with a fallback ("Кнопка", "/help" or an
 * empty string), so readers never receive null even after the no-argument constructor. The setters
 * store values as given, null included.
 */
package ru.teltavel.greencheckmark.config;

public class CommandButtonConfig {
    private String label;
    private String command;
    private String tooltip;
    /**
     * Defaults to true, so an instance built with the no-argument constructor closes the screen
     * unless told otherwise.
     */
    private boolean closeOnExecute = true;

    public CommandButtonConfig() {}

    public CommandButtonConfig(String label, String command, boolean closeOnExecute) {
        // An empty tooltip here means the screen attaches no tooltip to this button.
        this(label, command, "", closeOnExecute);
    }

    public CommandButtonConfig(String label, String command, String tooltip, boolean closeOnExecute) {
        this.label = label;
        this.command = command;
        this.tooltip = tooltip;
        this.closeOnExecute = closeOnExecute;
    }

    public String getLabel() {
        return label != null ? label : "Кнопка";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCommand() {
        return command != null ? command : "/help";
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getTooltip() {
        return tooltip != null ? tooltip : "";
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public boolean isCloseOnExecute() {
        return closeOnExecute;
    }

    public void setCloseOnExecute(boolean closeOnExecute) {
        this.closeOnExecute = closeOnExecute;
    }
}
