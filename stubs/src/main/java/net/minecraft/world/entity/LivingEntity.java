// Stand-in for Minecraft 1.20.1 (not the real game): living entity (health from attributes, effects, hurt and death with Forge events).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.m_22297_(type);
        if (attributes == null) throw new IllegalStateException("No attributes for entity type " + type);
        m_21153_(m_21233_());
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.7);
    }

    public double m_21133_(Attribute a) {
        Double v = attributes.values.get(a);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + a.descriptionId);
        return v;
    }
    public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return !m_213877_() && health > 0; }

    @Override public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }

    // Forge posts LivingHurtEvent, the health drops, at 0 the entity dies.
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_()) return false;
        // No LivingAttackEvent, armour or hurt cooldown here, unlike the game.
        LivingHurtEvent ev = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(ev);
        if (ev.getAmount() <= 0) return false;
        m_21153_(health - ev.getAmount());
        if (m_21224_()) m_6667_(source);
        return true;
    }

    // Death: the drops go through LivingDropsEvent into the level; the body is removed at once (a player stays, dead).
    public void m_6667_(DamageSource source) {
        // Starts empty: no loot table, and no LivingDeathEvent as Forge posts.
        List<ItemEntity> drops = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops));
        drops.forEach(m_9236_()::m_7967_);
        // The game keeps a dead mob for a 20-tick death animation first.
        if (!(this instanceof Player)) m_146870_();
    }

    public final boolean m_7292_(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.m_19544_());
        // The game keeps a weaker, longer effect hidden and posts Forge effect events; here it is
        // refused.
        if (old != null && (old.m_19564_() > e.m_19564_() || old.m_19564_() == e.m_19564_() && old.m_19557_() >= e.m_19557_())) return false;
        effects.put(e.m_19544_(), e);
        return true;
    }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; }

    @Override public void m_8119_() { super.m_8119_(); effects.values().removeIf(e -> !e.tick()); }
}
