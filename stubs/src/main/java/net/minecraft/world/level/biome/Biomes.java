// Stand-in for Minecraft 1.20.1 (not the real game): the biome keys used here.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> f_48202_ = key("plains"), f_48205_ = key("forest"), f_48149_ = key("birch_forest"), f_48203_ = key("desert");

    private static ResourceKey<Biome> key(String id) { return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(id)); }
}
