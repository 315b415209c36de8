// Stand-in for Brigadier's ArgumentType: turns one token (or, when greedy, the rest of the line) into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Brigadier parses from a StringReader, and greedy() has no counterpart there.
     */
    T parse(String token) throws CommandSyntaxException;
    default boolean greedy() { return false; }
}
