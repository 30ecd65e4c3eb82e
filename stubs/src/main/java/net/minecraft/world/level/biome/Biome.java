// Stand-in for Minecraft 1.20.1 (not the real game): a biome (type only: biomes are told apart by key).
package net.minecraft.world.level.biome;

public class Biome {}
