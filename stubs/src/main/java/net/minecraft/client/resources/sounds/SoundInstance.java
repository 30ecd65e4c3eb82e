// Stand-in for Minecraft 1.20.1 (not the real game): a playing client sound.
package net.minecraft.client.resources.sounds;

/**
 * Declares none of the game's methods.
 */
public interface SoundInstance {}
