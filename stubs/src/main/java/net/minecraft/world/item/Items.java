// Stand-in for Minecraft 1.20.1 (not the real game): vanilla items (only air is needed here).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", "air"), new Item(new Item.Properties()));
}
