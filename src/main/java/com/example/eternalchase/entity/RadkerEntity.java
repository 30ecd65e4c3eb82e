/*
 * A monster whose target choice is made on every AI tick from three fields: rage and dayTier,
 * which callers set, and provoked, which it sets itself. Only the melee goal is registered, so
 * choosing whom to attack happens entirely in the two overrides. A hostile Radker keeps the
 * nearest player within 64 blocks as its target. A standing one removes itself when a player comes
 * within the fear radius, after setting that player's respawn gate. A tier-5 one hurt by a living
 * source takes the attacker as its target and stops vanishing.
 */
package com.example.eternalchase.entity;

import com.example.eternalchase.EternalChaseMod;
import com.example.eternalchase.config.ModConfig;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The Radker. Its behaviour follows the hunt's day tier:
 *   tier 1 / 3, and tier 5 until hurt: stands, vanishes when a player comes close;
 *   tier 5 once hurt: turns on whoever hurt it;
 *   rage (tier 8) or no tier (ambient, /boo): hunts the nearest player.
 */
public class RadkerEntity extends Monster {
    /**
     * Stored for callers only; nothing in this class reads it to change behaviour.
     */
    private boolean hunted;
    private boolean rage;
    /**
     * The default 0 counts as no tier, which m_8024_ treats as hostile, so a Radker whose tier is
     * never set hunts.
     */
    private int dayTier;
    // Set by the first hit from a living attacker; a provoked tier-5 Radker no longer vanishes.
    private boolean provoked;

    public RadkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // One that appears while time is stopped starts frozen, like those /timestop swept.
        m_21557_(EternalChaseMod.isTimeStopActive());
    }

    /**
     * Health 40 is hard-coded (attributes are built before the config loads); speed 0.35 and
     * damage 6 are the config's defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 40.0)
            .m_22268_(Attributes.f_22279_, 0.35)
            .m_22268_(Attributes.f_22281_, 6.0);
    }

    // Only the attack itself is a goal; which target to attack is decided in m_8024_ and m_6469_.
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
    }

    public boolean isHunted() { return hunted; }
    public void setHunted(boolean hunted) { this.hunted = hunted; }
    public boolean isRage() { return rage; }
    public void setRage(boolean rage) { this.rage = rage; }
    public void setDayTier(int dayTier) { this.dayTier = dayTier; }

    @Override
    protected void m_8024_() {
        // Runs the base step first, then makes the target decisions below.
        super.m_8024_();
        if (rage || dayTier == 0) {
            // Hostile: keep a live target, the nearest player within the hunt's 64-block radius.
            LivingEntity t = m_5448_();
            // The target is replaced only when it is missing or dead. When no player is within 64
            // blocks, the search gives null and the target is cleared.
            if (t == null || !t.m_6084_()) m_6710_(m_9236_().m_45930_(this, 64));
            return;
        }
        // Only a tier-5 Radker can be provoked. Once provoked, it keeps the attacker chosen in
        // m_6469_ and skips the vanish check below.
        if (provoked) return;
        // Standing tiers: a player within proximityFear makes it vanish and gates the next hunt spawn.
        Player p = m_9236_().m_45930_(this, ModConfig.DAY_TIER_PROX_FEAR.get());
        if (p == null) return;
        // Stored as an absolute value: m_129921_'s current value plus DAY_TIER_RESPAWN_GATE_TICKS.
        // For example, 1000 + 600 = 1600. The gate applies only to the one nearest player found.
        EternalChaseMod.setPlayerRespawnGate(p.m_20148_(),
            m_9236_().m_7654_().m_129921_() + ModConfig.DAY_TIER_RESPAWN_GATE_TICKS.get());
        // Removed after the gate is set, so the gate is in place before this Radker disappears.
        m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Tier 5 stands only until something living hurts it, then goes for the attacker.
        if (dayTier == 5 && source.m_7639_() instanceof LivingEntity attacker) {
            provoked = true;
            m_6710_(attacker);
        }
        // The damage is still handled by super; provoking does not change the result.
        return super.m_6469_(source, amount);
    }
}
