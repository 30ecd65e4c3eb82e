/*
 * Keeps a 0..100 meter per player that rises a little on every server tick, rises more for each
 * living Radker or Boss nearby, and falls when none is near, faster in light. onPlayerTick reads
 * and writes the shared static map keyed by player UUID. reset drops a player's entry, so their
 * next tick starts again from 0. isLightNearby is the light test that picks the healing rate.
 */
package com.example.eternalchase;

import com.example.eternalchase.config.ModConfig;
import com.example.eternalchase.entity.BossEntity;
import com.example.eternalchase.entity.RadkerEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server-side brain rot (ModConfig brainDecay section): a 0..100 meter per player,
 * updated on every server player tick.
 */
public class ServerBrainRot {
    // player UUID -> current rot (0..100)
    static final Map<UUID, Double> rotLevels = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent ev) {
        // Only the END phase and only server players: the tick event fires once per phase and on
        // the client too, so without this check the meter would move twice per tick and also on
        // the client.
        if (ev.phase != TickEvent.Phase.END || !(ev.player instanceof ServerPlayer sp)) return;
        Level l = sp.m_9236_();
        // Danger within 32 blocks: Radker 1, Boss 2, capped at 8.
        int danger = Math.min(8, l.m_6443_(RadkerEntity.class, sp.m_20191_().m_82400_(32), LivingEntity::m_6084_).size()
            + 2 * l.m_6443_(BossEntity.class, sp.m_20191_().m_82400_(32), LivingEntity::m_6084_).size());
        double rot = rotLevels.getOrDefault(sp.m_20148_(), 0.0) + ModConfig.BRAIN_DECAY_BASE_GAIN.get();
        // Example: two Radkers and one Boss give danger 2 + 2 = 4, so this tick adds the base gain
        // plus 4 times BRAIN_DECAY_GAIN. Five Bosses give 10, which is capped to 8. With no danger
        // the base gain is still added before healing is taken off, so the meter only falls when
        // the heal, times the light multiplier, is larger than the base gain.
        if (danger > 0) rot += ModConfig.BRAIN_DECAY_GAIN.get() * danger;
        else rot -= ModConfig.BRAIN_DECAY_HEAL.get() * (isLightNearby(l, sp.m_20183_()) ? ModConfig.BRAIN_HEAL_LIGHT_MULTIPLIER.get() : 1.0);
        // Clamped before storing, so the map only ever holds values from 0 to 100. A missing entry
        // reads as 0, so a new or reset player starts with an empty meter.
        rotLevels.put(sp.m_20148_(), Math.max(0.0, Math.min(100.0, rot)));
    }

    public static void reset(ServerPlayer sp) {
        rotLevels.remove(sp.m_20148_());
    }

    // Daylight (day + open sky) or max(sky, block) brightness >= 8.
    public static boolean isLightNearby(Level l, BlockPos pos) {
        return (l.m_46461_() && l.m_45527_(pos)) || l.m_46803_(pos) >= 8;
    }
}
