// Stand-in for Forge 47 (not the real loader): chunk events.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
    private final LevelChunk chunk;

    public ChunkEvent(LevelChunk chunk) { this.chunk = chunk; }
    public ChunkAccess getChunk() { return chunk; }
    public Level getLevel() { return chunk.m_62953_(); }

    public static class Load extends ChunkEvent { public Load(LevelChunk chunk) { super(chunk); } }
}
