/*
 * A tall-grass variant whose properties copy a vanilla block's. Its one change in behaviour is the
 * m_6266_ override, which tests a block state against a fixed set of blocks.
 */
package com.example.eternalchase.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Cursed tall grass that can stand on vanilla soils as well as cursed soil and cursed grass.
 */
public class CursedTallGrassBlock extends TallGrassBlock {
    public static final String REGISTRY_NAME = "cursed_tall_grass";

    public CursedTallGrassBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50359_));
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns true when the state's block is one of six vanilla blocks, the registered cursed
        // soil or the registered cursed grass, and false for anything else. The two get() calls
        // need those blocks registered before the check runs.
        return state.m_60713_(Blocks.f_50493_)
            || state.m_60713_(Blocks.f_50440_)
            || state.m_60713_(Blocks.f_50599_)
            || state.m_60713_(Blocks.f_50195_)
            || state.m_60713_(Blocks.f_50546_)
            || state.m_60713_(Blocks.f_152549_)
            || state.m_60713_(ModBlocks.CURSED_SOIL.get())
            || state.m_60713_(ModBlocks.CURSED_GRASS.get());
    }
}
