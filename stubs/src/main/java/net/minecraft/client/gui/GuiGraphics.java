// Stand-in for Minecraft 1.20.1 (not the real game): client GUI drawing (type only).
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Draws nothing here, unlike the game.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
}
