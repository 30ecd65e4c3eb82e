// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla sounds used here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Unlike the game's sounds, these carry no id or range.
     */
    public static final SoundEvent f_11850_ = new SoundEvent(), f_11852_ = new SoundEvent(), f_144243_ = new SoundEvent(), f_215762_ = new SoundEvent(),
        f_215769_ = new SoundEvent(), f_215771_ = new SoundEvent(), f_215775_ = new SoundEvent(), f_215781_ = new SoundEvent();
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256840_, new ResourceLocation("ambient.cave")), new SoundEvent());
}
