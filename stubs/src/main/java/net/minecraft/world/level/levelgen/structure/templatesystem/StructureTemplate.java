// Stand-in for Minecraft 1.20.1 (not the real game): a structure template; placing it records and prints the placement.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class StructureTemplate {
    private final ResourceLocation id;

    StructureTemplate(ResourceLocation id) { this.id = id; }

    /**
     * Sets no blocks and always returns true, while the game places the template's blocks and
     * entities.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        String placed = id + " at " + pos;
        if (level instanceof ServerLevel l) l.structures.add(placed);
        System.out.println("structure " + placed);
        return true;
    }
}
