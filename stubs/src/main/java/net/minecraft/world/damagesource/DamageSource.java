// Stand-in for Minecraft 1.20.1 (not the real game): a damage source (the entity behind it).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Only the entity; the game's also has a damage type.
 */
public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) { this.entity = entity; } // stand-in ctor

    public Entity m_7639_() { return entity; }
}
