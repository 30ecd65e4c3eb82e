// Stand-in for Forge 47 (not the real loader): fired on the mod bus once per registry to add its entries.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> key;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key) { this.key = key; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return key; }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> Registry<T> getVanillaRegistry() { return (Registry<T>) ((Registry) BuiltInRegistries.f_257047_).m_6246_(key); }

    // Only entries for the registry this event is fired for are added.
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> value) {
        if (registryKey.equals(key)) Registry.m_122965_(this.<T>getVanillaRegistry(), name, value.get());
    }
}
