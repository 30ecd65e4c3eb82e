// Stand-in for Minecraft 1.20.1 (not the real game): a registry kept in maps (id -> value, value -> id).
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    /**
     * Never frozen: unlike the game, adding stays allowed after startup.
     */
    void add(ResourceLocation id, T value) {
        if (byId.containsKey(id) || ids.containsKey(value)) throw new IllegalStateException("Adding duplicate key " + id);
        byId.put(id, value);
        ids.put(value, id);
    }

    public T m_7745_(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation m_7981_(T value) { return ids.get(value); }
}
