// Stand-in for Forge 47 (not the real loader): logical client / server side.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
