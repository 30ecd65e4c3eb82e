// Stand-in for Minecraft 1.20.1 (not the real game): AI goal base (goals never run).
package net.minecraft.world.entity.ai.goal;

/**
 * No canUse or tick, unlike the game's.
 */
public abstract class Goal {}
