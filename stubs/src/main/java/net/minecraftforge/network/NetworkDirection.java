// Stand-in for Forge 47 (not the real loader): message direction.
package net.minecraftforge.network;

/**
 * Only PLAY_TO_CLIENT here; Forge has other directions too.
 */
public enum NetworkDirection { PLAY_TO_CLIENT }
