/*
 * A monster that attacks the nearest player in melee, using only vanilla goals and fixed attribute
 * values. Its constructor reads the mod's time-stop flag, so a boss created during a stop is born
 * frozen.
 */
package com.example.eternalchase.entity;

import com.example.eternalchase.EternalChaseMod;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The boss: a plain monster that hunts players with vanilla goals.
 */
public class BossEntity extends Monster {
    public BossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // One that appears while time is stopped starts frozen, like those /timestop swept.
        m_21557_(EternalChaseMod.isTimeStopActive());
    }

    /**
     * ModConfig's boss defaults, hard-coded: attributes are built before the config is loaded.
     */
    public static AttributeSupplier.Builder createAttributes() {
        // These numbers are separate from ModConfig. Changing the boss values there does not
        // change these, so the two must be edited together.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 120.0)
            .m_22268_(Attributes.f_22279_, 0.3)
            .m_22268_(Attributes.f_22281_, 8.0);
    }

    @Override
    protected void m_8099_() {
        // The true flag makes the melee goal keep chasing a target even when it cannot see it.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
        // With true, only a player the boss can see becomes a target. Once one is chosen, the
        // melee goal follows it out of sight.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
