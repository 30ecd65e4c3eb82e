// Stand-in for Minecraft 1.20.1 (not the real game): an active effect (type, ticks left, amplifier).
package net.minecraft.world.effect;

/**
 * No ambient, particle or hidden-effect data, unlike the game's.
 */
public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }

    // Stand-in only: one tick passes; false once it has run out (-1 lasts forever).
    public boolean tick() { return duration == -1 || --duration > 0; }
}
