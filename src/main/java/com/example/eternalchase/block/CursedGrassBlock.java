/*
 * A grass-like block whose properties copy a vanilla block's, with 0.5F passed to m_60978_ and its
 * own sound type. It takes part in growth through BonemealableBlock: both boolean overrides return
 * true for every input. The placing override m_214148_ puts the default state of the registered
 * cursed tall grass directly above this block.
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
 * Cursed grass block that grows cursed tall grass on top when bonemealed.
 */
public class CursedGrassBlock extends Block implements BonemealableBlock {
    public static final String REGISTRY_NAME = "cursed_grass";

    public CursedGrassBlock() {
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
        BlockPos above = pos.m_7494_();
        // Both checks must pass, or the method returns without changing the level. The isPresent
        // test guards the get() on the next line, so an unregistered tall grass block simply means
        // nothing is placed.
        if (level.m_46859_(above) && ModBlocks.CURSED_TALL_GRASS.isPresent()) {
            level.m_7731_(above, ModBlocks.CURSED_TALL_GRASS.get().m_49966_(), 3);
        }
    }
}
