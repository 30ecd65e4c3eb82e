/*
 * Client-only state for two effects that the server's messages start: a full-screen image shown
 * for a fixed time, and one music track. showScreamer sets an end time that the overlay,
 * registered at startup, checks on every frame. playHorrorMusic keeps its instance so the next
 * call or reset can stop it. All state is static and changed on the client's main thread, where
 * NetworkHandler's handlers run.
 */
package com.example.eternalchase.client;

import com.example.eternalchase.EternalChaseMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client side of NetworkHandler's messages: the full-screen screamer, the horror music and their reset.
 */
@Mod.EventBusSubscriber(modid = EternalChaseMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEffects {
    private static final ResourceLocation SCREAMER = new ResourceLocation(EternalChaseMod.MOD_ID, "textures/gui/screamer.png");
    /**
     * Measured on the wall clock, so the screamer lasts 1.5 seconds whatever the frame rate, and
     * it keeps counting while the game is paused.
     */
    private static final long SCREAMER_MILLIS = 1500L;
    // Wall-clock end of the current screamer; 0 when none is showing.
    private static long screamerUntil = 0L;
    /**
     * The one instance playHorrorMusic started, kept so it can be stopped later; null when none
     * has been started since the last reset.
     */
    private static SoundInstance music;

    private ClientEffects() {
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent ev) {
        // blit(texture, x, y, u, v, width, height, textureWidth, textureHeight): the whole image stretched over the screen.
        ev.registerAboveAll("screamer", (gui, g, partialTick, width, height) -> {
            // Checked on every frame. Example: showScreamer at 10 000 ms sets 11 500, so frames
            // drawn up to 11 499 show the image. reset's 0 hides it on the next frame.
            if (System.currentTimeMillis() < screamerUntil) g.m_280163_(SCREAMER, 0, 0, 0.0F, 0.0F, width, height, width, height);
        });
    }

    public static void showScreamer() {
        // A second call while an image is showing restarts the 1.5 seconds from now; it does not
        // add to the time left.
        screamerUntil = System.currentTimeMillis() + SCREAMER_MILLIS;
        // forUI(sound, pitch, volume)
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_11850_, 0.6F, 1.0F));
    }

    // forMusic(ambient.cave) on the music channel; a new one replaces the previous.
    public static void playHorrorMusic() {
        SoundManager sounds = Minecraft.m_91087_().m_91106_();
        // Stopping the old instance first means at most one horror track plays at a time.
        if (music != null) sounds.m_120399_(music);
        music = SimpleSoundInstance.m_119745_(SoundEvents.f_11689_.m_203334_());
        sounds.m_120367_(music);
    }

    public static void reset() {
        screamerUntil = 0L;
        if (music != null) Minecraft.m_91087_().m_91106_().m_120399_(music);
        // Cleared after stopping, so a later playHorrorMusic or reset has nothing left to stop.
        music = null;
    }
}
