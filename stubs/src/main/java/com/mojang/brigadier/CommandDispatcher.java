// Stand-in for Brigadier (not the real library): the command tree and a word-by-word executor; a node the source may not use counts as unknown.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> args = new HashMap<>();
        // Words are split on runs of spaces; Brigadier parses the whole input with one cursor
        // instead.
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = node.children.get(word);
            CommandSyntaxException failure = null;
            // Here a literal that matches but fails its requirement falls back to the argument
            // children; Brigadier tries only that literal.
            if (next == null || next.type != null || !next.requirement.test(source)) {
                next = null;
                for (CommandNode<S> child : node.children.values()) {
                    if (child.type == null || !child.requirement.test(source)) continue;
                    try { args.put(child.name, child.type.parse(new StringReader(word))); next = child; break; }
                    catch (CommandSyntaxException e) { failure = e; }
                }
            }
            if (next == null) throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, args));
    }
}
