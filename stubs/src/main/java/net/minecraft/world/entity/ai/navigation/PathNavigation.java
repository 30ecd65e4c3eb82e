// Stand-in for Minecraft 1.20.1 (not the real game): mob navigation; there is no pathfinding, so nothing moves.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    public PathNavigation(Mob mob, Level level) {}

    /**
     * Always false; the game's returns true on finding a path.
     */
    public boolean m_5624_(Entity target, double speed) { return false; }
}
