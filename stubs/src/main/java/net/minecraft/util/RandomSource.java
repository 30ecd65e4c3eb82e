// Stand-in for Minecraft 1.20.1 (not the real game): a seedable random source (the game's legacy generator is java.util.Random's).
package net.minecraft.util;

import java.util.Random;

/**
 * A class here; in the game RandomSource is an interface.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(long seed) { random = new Random(seed); }

    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }

    public boolean m_188499_() { return random.nextBoolean(); }
    public double m_188500_() { return random.nextDouble(); }
    public float m_188501_() { return random.nextFloat(); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public long m_188505_() { return random.nextLong(); }
}
