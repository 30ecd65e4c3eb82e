// Stand-in for Minecraft 1.20.1 (not the real game): baked model part, signatures only.
package net.minecraft.client.model.geom;

/**
 * Holds no cubes or children, unlike the game.
 */
public final class ModelPart {}
