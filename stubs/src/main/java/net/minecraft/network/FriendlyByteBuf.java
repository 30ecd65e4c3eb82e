// Stand-in for Minecraft 1.20.1 (not the real game): a network buffer (type only: the stand-in sends nothing over a network).
package net.minecraft.network;

/**
 * Holds no data, unlike the game.
 */
public class FriendlyByteBuf {}
