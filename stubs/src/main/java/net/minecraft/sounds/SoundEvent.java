// Stand-in for Minecraft 1.20.1 (not the real game): a sound (type only: sounds are not played).
package net.minecraft.sounds;

public class SoundEvent {}
