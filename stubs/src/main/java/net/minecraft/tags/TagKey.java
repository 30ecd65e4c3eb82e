// Stand-in for Minecraft 1.20.1 (not the real game): a tag (here: the set of its members).
package net.minecraft.tags;

import java.util.Set;

/**
 * Unlike the game's, holds its members.
 */
public class TagKey<T> {
    public final Set<T> values; // stand-in only

    public TagKey(Set<T> values) { this.values = values; } // stand-in ctor
}
