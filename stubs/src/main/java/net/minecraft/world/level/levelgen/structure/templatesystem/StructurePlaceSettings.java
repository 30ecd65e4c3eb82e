// Stand-in for Minecraft 1.20.1 (not the real game): how a template is placed (defaults only).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {}
