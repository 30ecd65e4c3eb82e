// Stand-in for Minecraft 1.20.1 (not the real game): vanilla mob effects, registered under their vanilla names.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's, these carry no attribute modifiers, so speed or slowness leave movement speed
 * alone.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", MobEffectCategory.BENEFICIAL, 8171462);
    public static final MobEffect f_19597_ = reg("slowness", MobEffectCategory.HARMFUL, 5926017);
    public static final MobEffect f_19599_ = reg("mining_fatigue", MobEffectCategory.HARMFUL, 4866583);
    public static final MobEffect f_19604_ = reg("nausea", MobEffectCategory.HARMFUL, 5578058);
    public static final MobEffect f_19610_ = reg("blindness", MobEffectCategory.HARMFUL, 2039587);
    public static final MobEffect f_19612_ = reg("hunger", MobEffectCategory.HARMFUL, 5797459);
    public static final MobEffect f_19613_ = reg("weakness", MobEffectCategory.HARMFUL, 4738376);
    public static final MobEffect f_19614_ = reg("poison", MobEffectCategory.HARMFUL, 5149489);
    public static final MobEffect f_19615_ = reg("wither", MobEffectCategory.HARMFUL, 3484199);
    public static final MobEffect f_19620_ = reg("levitation", MobEffectCategory.HARMFUL, 13565951);
    public static final MobEffect f_216964_ = reg("darkness", MobEffectCategory.HARMFUL, 2696993);

    private static MobEffect reg(String id, MobEffectCategory category, int color) {
        return Registry.m_122965_(BuiltInRegistries.f_256974_, new ResourceLocation("minecraft", id), new MobEffect(category, color));
    }
}
