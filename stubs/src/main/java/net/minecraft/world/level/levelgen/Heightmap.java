// Stand-in for Minecraft 1.20.1 (not the real game): height maps of a level.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /**
     * Only one of the game's six types.
     */
    public enum Types { WORLD_SURFACE }
}
