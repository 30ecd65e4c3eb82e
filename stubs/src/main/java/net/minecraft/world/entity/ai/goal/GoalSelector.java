// Stand-in for Minecraft 1.20.1 (not the real game): a mob's goal list; the stand-in only stores the goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    public final List<Goal> goals = new ArrayList<>(); // stand-in only

    public void m_25352_(int priority, Goal goal) { goals.add(goal); }
}
