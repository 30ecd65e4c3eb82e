// Stand-in for Minecraft 1.20.1 (not the real game): client sound manager (type only).
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /**
     * Both methods do nothing, unlike the game.
     */
    public void m_120367_(SoundInstance sound) {}
    public void m_120399_(SoundInstance sound) {}
}
