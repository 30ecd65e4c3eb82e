// Stand-in for Minecraft 1.20.1 (not the real game): client sound factories (type only).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    /**
     * Both factories ignore their arguments and return a bare instance, unlike the game.
     */
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) { return new SimpleSoundInstance(); }
    public static SimpleSoundInstance m_119745_(SoundEvent sound) { return new SimpleSoundInstance(); }
}
