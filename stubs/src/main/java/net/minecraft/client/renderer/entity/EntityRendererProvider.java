// Stand-in for Minecraft 1.20.1 (not the real game): renderer factory and its context, signatures only.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context ctx);

    class Context {
        /**
         * Returns null; the game bakes the layer into a model part.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { return null; }
    }
}
