// Stand-in for Minecraft 1.20.1 (not the real game): a registry of game objects by id.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    T m_7745_(ResourceLocation id);
    ResourceLocation m_7981_(T value);
    default T m_6246_(ResourceKey<T> key) { return key == null ? null : m_7745_(key.m_135782_()); }
    default Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) { ((MappedRegistry<V>) registry).add(id, value); return value; }
}
