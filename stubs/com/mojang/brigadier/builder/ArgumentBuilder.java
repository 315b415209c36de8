// Stand-in for Brigadier's ArgumentBuilder: here the builder is also the node the dispatcher walks.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name; public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>(); public Predicate<S> requirement = s -> true; public Command<S> command;
    protected ArgumentBuilder(String name) { this.name = name; }
    @SuppressWarnings("unchecked") private T self() { return (T) this; }
    /** A child whose name already stands here is merged into the existing one, as Brigadier does. */
    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> old : children) if (old.name.equals(child.name)) { if (child.command != null) old.command = child.command; child.children.forEach(old::then); return self(); }
        children.add(child); return self();
    }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
}
