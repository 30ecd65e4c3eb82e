// Stand-in for Minecraft 1.20.1 (not the real game): the damage sources used here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * No damage types here: each source just wraps its entity.
 */
public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(player); }
    public DamageSource m_287172_() { return new DamageSource(null); }
}
