// Stand-in for Minecraft 1.20.1 (not the real game): fills the registries with the vanilla entries.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void m_135870_() {
        // Forcing class loading registers the entries; the game also freezes the registries
        // afterwards.
        for (Class<?> c : new Class<?>[] { Blocks.class, EntityType.class, MobEffects.class, SoundEvents.class }) {
            try { Class.forName(c.getName(), true, c.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }
}
