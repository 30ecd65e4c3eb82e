/*
 * Drives a Game harness through chat commands and "tick N" steps and checks Radker behaviour
 * through two helpers: rot reads the player's entry in ServerBrainRot.rotLevels, and tp moves the
 * player to a Radker and runs one tick. Each test builds its own Game, so no state passes between
 * tests. The arguments of run are carried out in the order given, so a check made after run("/x",
 * "tick 10") sees both steps.
 */
package com.example.eternalchase;

import static org.junit.jupiter.api.Assertions.*;

import com.example.eternalchase.entity.RadkerEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class RadkerTest {
    /**
     * A missing entry reads as -1, so -1 means the player has no brain-rot state at all, which is
     * different from a level of 0.
     */
    static double rot(Game g) { return ServerBrainRot.rotLevels.getOrDefault(g.player.m_20148_(), -1.0); }

    /**
     * Passes the entity's three position values to /tp and then runs one tick, so the server has a
     * chance to react to the player standing there.
     */
    static Game tp(Game g, Entity e) { return g.run("/tp " + e.m_20185_() + " " + e.m_20186_() + " " + e.m_20189_(), "tick 1"); }

    @Test // brain rot: rises near a Radker, heals in daylight with nothing near, /stop resets it
    void brainRot() {
        Game g = new Game().run("/boo", "tick 20");
        assertEquals(11, rot(g), 1e-9);
        // After the kill, 10 ticks must take the level from 11 to 5.5, a fall of 5.5 with nothing
        // near.
        assertEquals(5.5, rot(g.run("/kill eternalchase:radker", "tick 10")), 1e-9);
        assertEquals(-1, rot(g.run("/stop")));
    }

    @Test // a Boss weighs 2, danger is capped at 8, rot stays in 0..100; no sky by day heals slowly, dusk light still heals fast
    void brainRotRules() {
        Game g = new Game().run("/summon eternalchase:boss", "tick 10");
        assertEquals(10.5, rot(g), 1e-9);
        BlockPos roof = new BlockPos(0, 66, 0);
        // The block at 0,66,0 is what takes the sky away; under it, 10 ticks must go only from
        // 10.5 to 8, a drop of 2.5.
        g.level.m_7731_(roof, Blocks.f_50069_.m_49966_(), 3);
        assertEquals(8, rot(g.run("/kill eternalchase:boss", "tick 10")), 1e-9);
        g.level.m_7731_(roof, Blocks.f_50016_.m_49966_(), 3);
        g.level.dayTime = 13000;
        // With that block cleared and dayTime 13000, 10 ticks must drop 8 to 2.5, the same 5.5 as
        // in brainRot; the next 10 must stop at 0 and go no lower.
        assertEquals(2.5, rot(g.run("tick 10")), 1e-9);
        assertEquals(0, rot(g.run("tick 10")));
        // Nine Radkers would weigh 9, above the cap of 8, so 10 ticks from 0 must give exactly
        // 40.5; 20 more ticks must stop at 100.
        for (int i = 0; i < 9; i++) g.run("/summon eternalchase:radker");
        assertEquals(40.5, rot(g.run("tick 10")), 1e-9);
        assertEquals(100, rot(g.run("tick 20")));
    }

    @Test // tiers: a tier-1 hunted Radker, even hurt, vanishes within 3 blocks; the hunt spawns none for 1200 ticks
    void tierOneVanishes() {
        Game g = new Game().run("/start", "tick 1");
        RadkerEntity r = g.all(RadkerEntity.class).get(0);
        assertTrue(r.m_6084_());
        // Hurting it by 1 through a source built from the player must not keep it from vanishing
        // when the player reaches it.
        r.m_6469_(g.player.m_269291_().m_269075_(g.player), 1);
        assertTrue(tp(g, r).all(RadkerEntity.class).isEmpty());
        int t = 0;
        // Counts ticks until a Radker exists again; the 2000 cap ends the loop if none ever
        // spawns, and the assert then fails and prints t.
        while (t < 2000 && g.all(RadkerEntity.class).isEmpty()) { g.run("tick 1"); t++; }
        assertTrue(t >= 1200 && t < 1400, "" + t);
    }

    @Test // tier 5 vanishes until a living attacker hurts it, then targets that one for good; tier 8 rages at the player
    void tierFiveAndRage() {
        Game g = new Game().run("/start", "/kill eternalchase:radker");
        // Five days take the hunt to tier 5, since dayTierForDays gives 5 for days 5 to 7. Killing
        // the /start Radker first leaves only those spawned in the 200 ticks.
        g.level.gameTime += 5 * 24000;
        List<RadkerEntity> rs = g.run("tick 200").all(RadkerEntity.class);
        assertTrue(rs.size() >= 3);
        RadkerEntity a = rs.get(0), b = rs.get(1);
        // a is hurt through a source made from the player and b through one made with no entity,
        // so only a gains the player as its target and only b still vanishes.
        a.m_6469_(g.player.m_269291_().m_269075_(g.player), 1);
        b.m_6469_(g.player.m_269291_().m_287172_(), 1);
        assertSame(g.player, a.m_5448_());
        assertNull(b.m_5448_());
        assertTrue(tp(g, a).all(RadkerEntity.class).contains(a));
        assertSame(g.player, a.m_5448_());
        assertFalse(tp(g, b).all(RadkerEntity.class).contains(b));

        Game h = new Game().run("/start", "/kill eternalchase:radker");
        // Eight days give tier 8, where every Radker must be in rage and targeting the player, and
        // standing on one no longer removes it.
        h.level.gameTime += 8 * 24000;
        rs = h.run("tick 201").all(RadkerEntity.class);
        assertTrue(rs.size() >= 4);
        for (RadkerEntity r : rs) assertTrue(r.isRage() && r.m_5448_() == h.player);
        assertTrue(tp(h, rs.get(0)).all(RadkerEntity.class).contains(rs.get(0)));
    }

    @Test // a /boo Radker takes the nearest player within 64 blocks and keeps a live target
    void untieredTargets() {
        Game g = new Game("O");
        // Game("O") adds a second player, which is taken from index 1 of the player list.
        ServerPlayer o = g.server.m_6846_().m_11314_().get(1);
        RadkerEntity r = g.run("/boo").all(RadkerEntity.class).get(0);
        g.player.m_6034_(0, 64, 100);
        o.m_6034_(0, 64, 50);
        g.run("tick 1");
        assertNull(r.m_5448_());
        // Both players now come closer, o 5 blocks nearer in z than g.player, so o must become the
        // target.
        g.player.m_6034_(0, 64, 35);
        o.m_6034_(0, 64, 30);
        g.run("tick 1");
        assertSame(o, r.m_5448_());
        // Even with g.player now on the Radker's spot, the target stays o instead of changing to
        // the nearer player.
        tp(g, r);
        assertSame(o, r.m_5448_());
    }

    @Test // /timestop: frozen Radkers neither vanish nor take a target until /timestop off
    void timestopFreezes() {
        Game g = new Game().run("/start", "/boo");
        List<RadkerEntity> rs = g.all(RadkerEntity.class);
        // Both values are read while frozen but asserted only after /timestop off and one tick.
        // That tick must then let the first Radker vanish and let the second take g.player.
        tp(g.run("/timestop on"), rs.get(0));
        boolean alive = rs.get(0).m_6084_();
        LivingEntity t = rs.get(1).m_5448_();
        g.run("/timestop off", "tick 1");
        assertTrue(alive);
        assertNull(t);
        assertFalse(rs.get(0).m_6084_());
        assertSame(g.player, rs.get(1).m_5448_());
    }
}
