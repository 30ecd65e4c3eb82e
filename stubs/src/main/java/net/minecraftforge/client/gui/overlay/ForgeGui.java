// Stand-in for Forge 47 (not the real loader): the in-game GUI (type only; client code never runs here).
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {}
