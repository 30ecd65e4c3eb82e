// Stand-in for Minecraft 1.20.1 (not the real game): a mob's goal list; the stand-in keeps no goals.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
    /**
     * The game's selector runs its goals.
     */
    public void m_25352_(int priority, Goal goal) {}
}
