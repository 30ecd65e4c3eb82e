// Stand-in for Minecraft 1.20.1 (not the real game): a mob effect type (no effect of its own here).
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {}
}
