// Stand-in for Brigadier (not the real library): a literal (type null) or argument node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public Command<S> command;
    public Predicate<S> requirement;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    // Like Brigadier, a child that already exists is merged: its command is replaced (its requirement kept) and the grandchildren are added.
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) { children.put(node.name, node); return; }
        if (node.command != null) old.command = node.command;
        node.children.values().forEach(old::addChild);
    }
}
