// Stand-in for Brigadier's CommandDispatcher: walks a command's literal words; an argument (a greedy string) takes the rest.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        int cursor = 0;
        while (cursor < input.length()) {
            String rest = input.substring(cursor), word = rest.split(" ", 2)[0];
            // Takes the first argument child or matching literal in registration order. Brigadier
            // instead prefers a literal that matches over any argument.
            ArgumentBuilder<S> child = node.children.stream().filter(c -> c.type != null || c.name.equals(word)).findFirst().orElse(null);
            if (child == null) break;
            if (child.type != null) context.arguments.put(child.name, rest);
            cursor += child.type != null ? rest.length() : word.length() + 1;
            node = child;
        }
        if (cursor < input.length() || node.command == null) throw new CommandSyntaxException("Неизвестная или неполная команда: " + input, cursor);
        return node.command.run(context);
    }
}
