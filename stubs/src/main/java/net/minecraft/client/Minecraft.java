// Stand-in for Minecraft 1.20.1 (not the real game): the client (absent on the dedicated stand-in).
package net.minecraft.client;

import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    public static Minecraft m_91087_() { throw new IllegalStateException("no client on a dedicated server"); }
    /**
     * Returns null, where the game's client returns its sound manager.
     */
    public SoundManager m_91106_() { return null; }
}
