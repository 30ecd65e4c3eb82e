// Stand-in for Brigadier (not the real library): reads one word of the input.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String word;

    public StringReader(String word) { this.word = word; }

    /**
     * Returns the whole word, while Brigadier stops at characters such as ':'.
     */
    public String readUnquotedString() { return word; }

    public int readInt() throws CommandSyntaxException {
        try { return Integer.parseInt(word); }
        catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer '" + word + "'"); }
    }
}
