// Stand-in for Minecraft 1.20.1 (not the real game): the server's level: particles, entity lookup, seed, structures, chunk loading.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<String> structures = new ArrayList<>(); // stand-in only: "<id> at x y z" for each structure placed
    private final long seed;
    private final StructureTemplateManager structureManager = new StructureTemplateManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) { super(server, dimension, seed); this.seed = seed; } // stand-in ctor

    // Particles are not sent anywhere.
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    public Entity m_8791_(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public long m_7328_() { return seed; }
    public StructureTemplateManager m_215082_() { return structureManager; }

    // stand-in only: loads a chunk (once) and posts ChunkEvent.Load
    public void loadChunk(int x, int z) {
        if (loaded.add(chunkKey(x, z))) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new LevelChunk(this, new ChunkPos(x, z))));
    }
}
