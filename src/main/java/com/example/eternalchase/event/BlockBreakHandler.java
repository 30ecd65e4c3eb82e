/*
 * Scales each player's mining speed by one of four configured multipliers. The multiplier is
 * chosen by how much of the block the unmodified speed would break per tick, so fast breaks and
 * slow breaks can be slowed differently.
 */
package com.example.eternalchase.event;

import com.example.eternalchase.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Slows mining by hardness tier (ModConfig blockBreaking section).
 */
public class BlockBreakHandler {
    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed ev) {
        BlockState s = ev.getState();
        // With no position in the event, hardness is read at the origin, which can differ for
        // blocks whose hardness depends on where they are.
        float hardness = s.m_60800_(ev.getEntity().m_9236_(), ev.getPosition().orElse(BlockPos.f_121853_));
        if (hardness <= 0) return; // instant or unbreakable: leave the speed alone
        // Destroy progress per tick as the game computes it (not getDestroyProgress, which posts this event again).
        double progress = ev.getOriginalSpeed() / hardness / (ev.getEntity().m_36298_(s) ? 30 : 100);
        // Thresholds are tested from tier 1 down, and the first match wins, so tier 1's threshold
        // must be the highest for every tier to be reachable. Anything below tier 3's threshold
        // gets tier 4.
        double mult = progress >= ModConfig.MINING_THRESH_TIER1.get() ? ModConfig.MINING_MULT_TIER1.get()
            : progress >= ModConfig.MINING_THRESH_TIER2.get() ? ModConfig.MINING_MULT_TIER2.get()
            : progress >= ModConfig.MINING_THRESH_TIER3.get() ? ModConfig.MINING_MULT_TIER3.get()
            : ModConfig.MINING_MULT_TIER4.get();
        // Scales the new speed, not the original, so changes made by earlier handlers are kept.
        ev.setNewSpeed((float) (ev.getNewSpeed() * mult));
    }
}
