// Stand-in for Minecraft 1.20.1 (not the real game): something that has blocks.
package net.minecraft.world.level;

/**
 * Empty, unlike the game's block lookups.
 */
public interface BlockGetter {}
