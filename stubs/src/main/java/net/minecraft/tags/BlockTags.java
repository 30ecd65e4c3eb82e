// Stand-in for Minecraft 1.20.1 (not the real game): block tags used here.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    /**
     * Two members only; the game's tag has every leaves block.
     */
    public static final TagKey<Block> f_13035_ = new TagKey<>(Set.of(Blocks.f_50050_, Blocks.f_50052_)); // leaves
}
