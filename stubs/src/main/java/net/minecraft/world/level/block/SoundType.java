// Stand-in for Minecraft 1.20.1 (not the real game): a block's sound set (type only: sounds are not played).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56739_ = new SoundType();
}
