// Stand-in for Minecraft 1.20.1 (not the real game): a plant that stands on soil.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BushBlock extends Block {
    public BushBlock(Properties properties) { super(properties); }

    // The game's test: the block below is in the dirt tag (or farmland).
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Farmland, moss and mud blocks fail here but pass in the game.
        return state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50599_)
            || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_50195_) || state.m_60713_(Blocks.f_152549_);
    }
}
