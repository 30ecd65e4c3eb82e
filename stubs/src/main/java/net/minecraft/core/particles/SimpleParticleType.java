// Stand-in for Minecraft 1.20.1 (not the real game): a particle without options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {}
