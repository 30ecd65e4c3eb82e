// Stand-in for Minecraft 1.20.1 (not the real game): a block's state (one per block: the stand-in has no block properties).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    private final BlockBehaviour.Properties properties;

    public BlockState(Block block) { this.block = block; properties = ((BlockBehaviour) block).properties; } // stand-in ctor

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.values.contains(block); }
    /**
     * Only the air block counts as air, while the game also counts cave air and void air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return properties.destroyTime; }
    public boolean m_60834_() { return properties.requiresTool; }
    // Solid full blocks: everything with collision (the stand-in has no partial shapes).
    public boolean m_60828_(BlockGetter level, BlockPos pos) { return properties.hasCollision; }
    public boolean m_60838_(BlockGetter level, BlockPos pos) { return properties.hasCollision; }
}
