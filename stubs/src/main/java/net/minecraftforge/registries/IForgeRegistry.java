// Stand-in for Forge 47 (not the real loader): Forge's view of a vanilla registry, found by its key.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Registry<V> registry() { return (Registry<V>) ((Registry) BuiltInRegistries.f_257047_).m_6246_(getRegistryKey()); }
    default V getValue(ResourceLocation key) { return registry().m_7745_(key); }
    default ResourceLocation getKey(V value) { return registry().m_7981_(value); }
}
