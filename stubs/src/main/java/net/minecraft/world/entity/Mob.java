// Stand-in for Minecraft 1.20.1 (not the real game): mob (target, no-AI flag; goals never run).
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21344_ = new PathNavigation(this, level);
        m_8099_();
    }

    protected void m_8099_() {}
    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0); }

    public PathNavigation m_21573_() { return f_21344_; }
    public LivingEntity m_5448_() { return target; }
    /**
     * No Forge target-change event here; the game posts one, which may cancel or swap the target.
     */
    public void m_6710_(LivingEntity t) { target = t; }
    public void m_21530_() {}
    public void m_21557_(boolean b) { noAi = b; }
    public boolean m_21525_() { return noAi; }

    // No physics, pathfinding or goal AI here: only the mob's own server AI step runs, unless it has no AI.
    protected void m_8024_() {}
    @Override public void m_8119_() { super.m_8119_(); if (!noAi && m_6084_()) m_8024_(); }
}
