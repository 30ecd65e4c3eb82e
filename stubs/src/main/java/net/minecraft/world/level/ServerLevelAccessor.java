// Stand-in for Minecraft 1.20.1 (not the real game): access to a server level.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelReader {}
