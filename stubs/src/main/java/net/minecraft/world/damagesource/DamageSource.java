// Stand-in for Minecraft 1.20.1 (not the real game): a damage source (its type's message id and the entity behind it).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity entity;

    public DamageSource(String msgId, Entity entity) { this.msgId = msgId; this.entity = entity; } // stand-in ctor

    public Entity m_7639_() { return entity; }
    public String m_19385_() { return msgId; }
}
