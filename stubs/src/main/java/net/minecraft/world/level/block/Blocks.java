// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla blocks used here, with their hardness and tool need.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = reg("air", 0, false, false);
    public static final Block f_50069_ = reg("stone", 1.5F, true, true), f_50122_ = reg("granite", 1.5F, true, true),
        f_50228_ = reg("diorite", 1.5F, true, true), f_50334_ = reg("andesite", 1.5F, true, true);
    public static final Block f_50440_ = reg("grass_block", 0.6F, false, true), f_50493_ = reg("dirt", 0.5F, false, true),
        f_50546_ = reg("coarse_dirt", 0.5F, false, true), f_50599_ = reg("podzol", 0.5F, false, true),
        f_50195_ = reg("mycelium", 0.6F, false, true), f_152549_ = reg("rooted_dirt", 0.5F, false, true);
    public static final Block f_50050_ = reg("oak_leaves", 0.2F, false, true), f_50052_ = reg("birch_leaves", 0.2F, false, true);
    /**
     * Lily pad and moss carpet are registered without collision here, while in the game both have
     * a thin collision box that can be stood on.
     */
    public static final Block f_50359_ = reg("tall_grass", 0, false, false), f_50191_ = reg("vine", 0.2F, false, false),
        f_50196_ = reg("lily_pad", 0, false, false), f_50125_ = reg("snow", 0.1F, true, false),
        f_152538_ = reg("cave_vines", 0, false, false), f_152539_ = reg("cave_vines_plant", 0, false, false),
        f_152543_ = reg("moss_carpet", 0.1F, false, false), f_152548_ = reg("hanging_roots", 0, false, false),
        f_50702_ = reg("weeping_vines", 0, false, false), f_50704_ = reg("twisting_vines", 0, false, false);

    // solid = a full block with collision; the thin and plant blocks count as not solid.
    private static Block reg(String id, float strength, boolean needsTool, boolean solid) {
        Properties p = Properties.m_284310_().m_60978_(strength);
        if (needsTool) p.m_60999_();
        if (!solid) p.m_60910_();
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation(id), new Block(p));
    }
}
