// Stand-in for Minecraft 1.20.1 (not the real game): a reference to a registry entry (its key and value).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    boolean m_203565_(ResourceKey<T> key);

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; } // stand-in ctor

        public T m_203334_() { return value; }
        public boolean m_203565_(ResourceKey<T> key) { return this.key.equals(key); }
    }
}
