/*
 * A soil block built from the same property chain as CursedGrassBlock, and also a
 * BonemealableBlock whose two boolean overrides return true for any input. Its m_214148_ replaces
 * the block at its own position, not the one above, with the default state of the registered
 * cursed grass. Soil therefore becomes cursed grass, which can in turn grow cursed tall grass.
 */
package com.example.eternalchase.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Cursed soil that turns into cursed grass when bonemealed.
 */
public class CursedSoilBlock extends Block implements BonemealableBlock {
    public static final String REGISTRY_NAME = "cursed_soil";

    public CursedSoilBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_)
            .m_60978_(0.5F)
            .m_60918_(SoundType.f_56739_));
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // There is no presence check here, so CURSED_GRASS has to be registered before this runs.
        level.m_7731_(pos, ModBlocks.CURSED_GRASS.get().m_49966_(), 3);
    }
}
