// Stand-in for Minecraft 1.20.1 (not the real game): the game's built-in registries, themselves registered in REGISTRY.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /**
     * Only these five registries exist here; the game's sound-event registry and others are
     * absent, so their keys find nothing.
     */
    public static final Registry<Registry<?>> f_257047_ = new MappedRegistry<>();
    public static final Registry<MobEffect> f_256974_ = make(Registries.f_256929_);
    public static final Registry<Block> f_256975_ = make(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = make(Registries.f_256913_);
    public static final Registry<EntityType<?>> f_256780_ = make(Registries.f_256939_);
    public static final Registry<CreativeModeTab> f_279662_ = make(Registries.f_279569_);

    private static <T> Registry<T> make(ResourceKey<? extends Registry<T>> key) { return Registry.m_122965_(f_257047_, key.m_135782_(), new MappedRegistry<>()); }
}
