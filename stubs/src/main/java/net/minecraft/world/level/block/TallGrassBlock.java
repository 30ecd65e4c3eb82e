// Stand-in for Minecraft 1.20.1 (not the real game): grass and ferns.
package net.minecraft.world.level.block;

public class TallGrassBlock extends BushBlock {
    public TallGrassBlock(Properties properties) { super(properties); }
}
