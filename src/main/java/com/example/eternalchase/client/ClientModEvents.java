/*
 * Registers, on the client's mod event bus, one renderer for each of the two monster types. Both
 * use the same humanoid renderer class and differ only in the texture name passed in. Each
 * renderer builds its texture path once and returns it for every entity it draws, so the entity's
 * state never changes the texture.
 */
package com.example.eternalchase.client;

import com.example.eternalchase.EternalChaseMod;
import com.example.eternalchase.entity.ModEntityTypes;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only renderer registration for the mod's two monsters.
 */
@Mod.EventBusSubscriber(modid = EternalChaseMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers ev) {
        // The name becomes the file stem under textures/entity in the mod's namespace, so radker
        // and boss must each have a matching png.
        ev.registerEntityRenderer(ModEntityTypes.RADKER.get(), ctx -> new Renderer(ctx, "radker"));
        ev.registerEntityRenderer(ModEntityTypes.BOSS.get(), ctx -> new Renderer(ctx, "boss"));
    }

    // A plain humanoid (the player model's layer) wearing textures/entity/<name>.png.
    private static class Renderer extends HumanoidMobRenderer<Mob, HumanoidModel<Mob>> {
        private final ResourceLocation texture;

        Renderer(EntityRendererProvider.Context ctx, String name) {
            // 0.5F is the shadow radius that the mob renderer takes.
            super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5F);
            texture = new ResourceLocation(EternalChaseMod.MOD_ID, "textures/entity/" + name + ".png");
        }

        @Override
        public ResourceLocation m_5478_(Mob entity) {
            // The same location for every entity of this type, built once in the constructor.
            return texture;
        }
    }
}
