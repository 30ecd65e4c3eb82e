// Stand-in for Minecraft 1.20.1 (not the real game): a chat text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component m_237113_(String text) { return () -> text; }
    // The stand-in loads no language files: a translatable text reads as its key.
    static Component m_237115_(String key) { return () -> key; }
}
