// Stand-in for Forge 47 (not the real loader): a registry entry filled in when its registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/**
 * Compared by identity here; Forge's RegistryObject compares by name.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    T value;

    RegistryObject(ResourceLocation name) { this.name = name; }
    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }
    public boolean isPresent() { return value != null; }
    public ResourceLocation getId() { return name; }
}
