// Stand-in for Brigadier's CommandDispatcher: holds the registered tree and parses and runs a line against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
    /**
     * This stub trims the input; Brigadier does not, so a trailing space there makes the command
     * fail.
     */
    public int execute(String input, S source) throws CommandSyntaxException { Map<String, Object> args = new HashMap<>(); return parse(root, input.trim(), source, args).run(new CommandContext<>(source, args)); }
    /** A literal that matches wins; else each argument is tried in turn; a node whose requirement fails is skipped. */
    private Command<S> parse(ArgumentBuilder<S, ?> node, String rest, S source, Map<String, Object> args) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        if (rest.isEmpty()) { if (node.command == null) throw error; return node.command; }
        String word = rest.split(" ", 2)[0];
        for (ArgumentBuilder<S, ?> child : node.children) if (child instanceof LiteralArgumentBuilder && child.name.equals(word) && child.requirement.test(source)) return parse(child, rest.substring(word.length()).trim(), source, args);
        for (ArgumentBuilder<S, ?> child : node.children) if (child instanceof RequiredArgumentBuilder<?, ?> arg && child.requirement.test(source)) {
            String token = arg.type.greedy() ? rest : word;
            try { args.put(arg.name, arg.type.parse(token)); return parse(child, rest.substring(token.length()).trim(), source, args); } catch (CommandSyntaxException e) { args.remove(arg.name); error = e; }
        }
        throw error;
    }
}
