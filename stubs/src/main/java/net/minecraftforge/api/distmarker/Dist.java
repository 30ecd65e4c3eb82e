// Stand-in for Forge 47 (not the real loader): physical distribution.
package net.minecraftforge.api.distmarker;

/**
 * No DEDICATED_SERVER value, unlike Forge.
 */
public enum Dist { CLIENT }
