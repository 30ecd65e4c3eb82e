/*
 * Decides once per chunk, for as long as the server runs, whether to place the home1 template on
 * the surface at the chunk's centre. The steps are a seeded one-in-N roll, then a check that the
 * biome at that spot is one of three, then the template lookup. A chunk that was already decided
 * is skipped at once, whatever the earlier outcome was.
 */
package com.example.eternalchase.worldgen;

import com.example.eternalchase.EternalChaseMod;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

/**
 * Places the home1 template in about one plains / forest / birch-forest chunk in HOME_SPAWN_DIVISOR.
 */
public class HomeStructure {
    private static final ResourceLocation HOME1 = new ResourceLocation(EternalChaseMod.MOD_ID, "home1");
    // level -> chunk keys already decided this server run
    private static final Map<ServerLevel, Set<Long>> decidedChunks = new WeakHashMap<>();

    public static void maybePlaceAt(ServerLevel level, int chunkX, int chunkZ) {
        // The key puts chunkX in the high 32 bits and chunkZ, masked to 32 unsigned bits, in the
        // low ones. For example, (1, -1) gives 0x00000001FFFFFFFF, so a negative z does not
        // overwrite x. add returns false for a chunk already seen, which ends the call.
        if (!decidedChunks.computeIfAbsent(level, k -> new HashSet<>()).add(((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL))) return;
        // Seeded from world seed + chunk position, so a chunk always decides the same way.
        RandomSource random = RandomSource.m_216335_(level.m_7328_() ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
        // Only a roll of exactly 0 continues, so about one chunk in HOME_SPAWN_DIVISOR gets past
        // this point.
        if (random.m_188503_(EternalChaseMod.HOME_SPAWN_DIVISOR) != 0) return;
        // Chunk to block coordinates, plus 8 for the centre. For example, chunk 2 gives 32 + 8 =
        // 40.
        int x = (chunkX << 4) + 8, z = (chunkZ << 4) + 8;
        BlockPos pos = new BlockPos(x, level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z), z);
        Holder<Biome> biome = level.m_204166_(pos);
        // The biome is checked after the roll. A chunk that wins the roll in another biome gets no
        // house, and because it is already marked as decided it never tries again.
        if (!biome.m_203565_(Biomes.f_48202_) && !biome.m_203565_(Biomes.f_48205_) && !biome.m_203565_(Biomes.f_48149_)) return;
        // If the template is not found, ifPresent does nothing and nothing is placed.
        level.m_215082_().m_230407_(HOME1).ifPresent(t -> t.m_230328_(level, pos, pos, new StructurePlaceSettings(), random, 2));
    }
}
