// Stand-in for Minecraft 1.20.1 (not the real game): model layer id, signatures only.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    /**
     * Stores neither argument, unlike the game.
     */
    public ModelLayerLocation(ResourceLocation model, String layer) {}
}
