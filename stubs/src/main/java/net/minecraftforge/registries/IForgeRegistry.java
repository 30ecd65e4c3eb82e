// Stand-in for Forge 47 (not the real loader): Forge's view of a vanilla registry, found by its key.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<V> {
    /**
     * The only member here; there is no lookup of values by name.
     */
    ResourceKey<Registry<V>> getRegistryKey();
}
