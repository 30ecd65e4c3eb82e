/*
 * Runs the server-tick features (hunt spawning, ambient Radkers, sanity, angry and fake animals,
 * screamers, music, logout and sleep) through the Game harness, using commands, ticks and Forge
 * events posted on MinecraftForge.EVENT_BUS. Time moves by setting the level's gameTime, dayTime
 * and weather fields directly between runs. The helpers count what reached the player: network
 * messages through Game.received and chat lines through player.messages. Each test builds its own
 * Game, and the tick counts are exact boundaries, so changing a run length shifts which assert
 * sees an event.
 */
package com.example.eternalchase;

import static net.minecraft.world.entity.player.Player.BedSleepingProblem.NOT_POSSIBLE_NOW;
import static org.junit.jupiter.api.Assertions.*;

import com.example.eternalchase.entity.RadkerEntity;
import com.example.eternalchase.network.NetworkHandler.HorrorMusicMessage;
import com.example.eternalchase.network.NetworkHandler.ScreamerMessage;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import org.junit.jupiter.api.Test;

class ServerTickTest {
    /**
     * Ticks per game day; gameTime is always moved on in whole multiples of this.
     */
    static final long DAY = 24000;
    static final BlockPos BED = new BlockPos(1, 64, 0);
    static final String RAD = "/summon eternalchase:radker ", BOSS = "/summon eternalchase:boss ";

    static long got(Game g, Class<?> c) { return Game.received(g.player).stream().filter(c::isInstance).count(); }
    static long said(Game g, String s) { return g.player.messages.stream().filter(m -> m.contains(s)).count(); }
    static List<RadkerEntity> rad(Game g) { return g.all(RadkerEntity.class); }
    static List<RadkerEntity> ambient(Game g) { return rad(g).stream().filter(r -> !r.isHunted()).toList(); }
    /**
     * Fake animals are told apart from real ones only by the eternalchase_fake entry in the
     * collection returned by m_19880_.
     */
    static List<Animal> fakes(Game g) { return g.all(Animal.class).stream().filter(a -> a.m_19880_().contains("eternalchase_fake")).toList(); }
    static boolean air(Game g, BlockPos p) { return g.level.m_8055_(p).m_60795_(); }
    /**
     * Checks the distance to the player with 0.75 of slack at each end, so within(e, g, 35, 35)
     * accepts 34.25 to 35.75; on failure the message shows the actual distance.
     */
    static void within(Entity e, Game g, double lo, double hi) { double d = e.m_20270_(g.player); assertTrue(d >= lo - .75 && d <= hi + .75, "" + d); }
    static void hurt(Game g, Pig p) { p.m_6469_(g.player.m_269291_().m_269075_(g.player), 1); }
    /**
     * Places the second player from Game("O") at x and runs /start for it through Main.handle, so
     * it is hunted separately from g.player.
     */
    static ServerPlayer other(Game g, int x) {
        ServerPlayer o = g.server.m_6846_().m_11314_().get(1);
        o.m_6034_(x, 64, 0);
        Main.handle(g.server, o, "/start");
        return o;
    }
    /**
     * Summons 20 of one monster, then ticks one at a time until the first ScreamerMessage, giving
     * up after 20000 ticks. Stopping on that tick is what lets callers count later screamers
     * starting from exactly one.
     */
    static Game scream(String summon) {
        Game g = new Game();
        for (int i = 0; i < 20; i++) g.run(summon);
        for (int n = 0; got(g, ScreamerMessage.class) == 0 && n < 20000; n++) g.run("tick 1");
        assertEquals(1, got(g, ScreamerMessage.class));
        return g;
    }
    /**
     * Places f_50050_ at BED, posts the sleep event through Forge and returns the status a handler
     * set; null means no handler set one.
     */
    static Object sleep(Game g) {
        g.level.m_7731_(BED, Blocks.f_50050_.m_49966_(), 3);
        PlayerSleepInBedEvent e = new PlayerSleepInBedEvent(g.player, Optional.of(BED));
        MinecraftForge.EVENT_BUS.post(e);
        return e.getResultStatus();
    }

    // hunt tick: tier targets by days since /start, spawn band, rage at tier 8, fake animals from day 10
    @Test void huntTick() {
        // On day 0, 200 ticks must leave exactly one Radker.
        Game g = new Game().run("/start", "tick 200");
        assertEquals(1, rad(g).size());
        // Day 2 is tier 3 in the huntRules table, and it must add exactly one Radker, 5 to 8
        // blocks away.
        g.level.gameTime += 2 * DAY;
        g.run("tick 200");
        assertEquals(2, rad(g).size());
        within(rad(g).get(1), g, 5, 8);
        // Day 8 is tier 8: the count goes to 4, and the two new Radkers are hunted, in rage and 8
        // to 12 blocks away.
        g.level.gameTime += 6 * DAY;
        g.run("tick 200");
        List<RadkerEntity> r = rad(g);
        assertEquals(4, r.size());
        for (RadkerEntity e : r.subList(2, 4)) { assertTrue(e.isRage() && e.isHunted()); within(e, g, 8, 12); }
        assertTrue(fakes(g).isEmpty());
        // Day 10 is the first day with fake animals; two must appear, and the last chat line must
        // carry the hunt message.
        g.level.gameTime += 2 * DAY;
        g.run("tick 200");
        assertEquals(2, fakes(g).size());
        assertTrue(g.last().contains("Охота усиливается"));
    }

    // rules: tier boundaries, days counted from /start, the respawn gate holds spawns until it passes, no fakes on day 9, a dead player's hunt waits for the respawn
    @Test void huntRules() {
        // t[d] is the expected tier after d days since /start: 1 for days 0 and 1, 3 for days 2 to
        // 4, 5 for days 5 to 7, 8 for days 8 and 9.
        int[] t = {1, 1, 3, 3, 3, 5, 5, 5, 8, 8};
        for (int d = 0; d < 10; d++) assertEquals(t[d], EternalChaseMod.dayTierForDays(d));
        Game g = new Game();
        // World time is already at day 9 before /start, yet only one Radker appears, so days are
        // counted from /start.
        g.level.gameTime = 9 * DAY;
        g.run("/start", "tick 200");
        assertEquals(1, rad(g).size());
        // The gate is set 201 past the value of m_129921_, so the next 200 ticks spawn nothing
        // even with 9 days added, and the 200 after that bring tier 8's four.
        EternalChaseMod.setPlayerRespawnGate(g.player.m_20148_(), g.server.m_129921_() + 201);
        g.level.gameTime += 9 * DAY;
        g.run("tick 200");
        assertEquals(1, rad(g).size());
        g.run("tick 200");
        assertEquals(4, rad(g).size());
        // Day 9 is still before day 10, the first day for fakes.
        assertTrue(fakes(g).isEmpty());
        // With m_21153_ set to 0, the count n must not grow; once it is set back to 20, the next
        // 200 ticks must add exactly one message.
        g.player.m_21153_(0);
        long n = said(g.run("tick 200"), "Охота усиливается");
        g.player.m_21153_(20);
        assertEquals(n, said(g, "Охота усиливается"));
        assertEquals(n + 1, said(g.run("tick 200"), "Охота усиливается"));
        // A second /start for the same player is refused with the already-hunted reply.
        assertTrue(g.run("/start").last().contains("Ты уже под охотой"));
    }

    // ambient spawning: every 1800 ticks on a clear day, 35 blocks behind an unhunted player
    @Test void ambientSpawn() {
        // Nothing may appear for 1799 ticks, and exactly one Radker on tick 1800, at 35 blocks
        // within the 0.75 slack.
        Game g = new Game().run("/stop all", "/stop on", "tick 1799");
        assertTrue(rad(g).isEmpty());
        g.run("tick 1");
        assertEquals(1, ambient(g).size());
        within(rad(g).get(0), g, 35, 35);
    }

    // rules: night 720, rain 840, thunder 420 ticks; never for a hunted player; at most 2 within 48 blocks
    @Test void ambientRules() {
        Game g = new Game("O").run("/stop all", "/stop on");
        // A hunted second player 500 blocks away; the exact counts below show that none ever
        // spawns for him.
        other(g, 500);
        // Each row is dayTime, raining, thundering, spawn interval in ticks, and ambient count
        // expected after it. The rows run back to back, so each interval is counted from the
        // previous spawn.
        int[][] steps = {{14000, 0, 0, 720, 1}, {1000, 1, 0, 840, 2}, {1000, 1, 1, 420, 3}};
        for (int[] s : steps) {
            g.level.dayTime = s[0];
            g.level.raining = s[1] == 1;
            g.level.thundering = s[2] == 1;
            g.run("tick " + (s[3] - 1));
            assertEquals(s[4] - 1, ambient(g).size());
            g.run("tick 1");
            assertEquals(s[4], ambient(g).size());
            // After the second spawn the player moves 200 blocks away, so the cap of 2 within 48
            // blocks does not block the third.
            if (s[4] == 2) g.run("/tp 200 64 0");
        }
        // Back beside the first two, 420 more ticks of thunder must add nothing, because two are
        // already within 48 blocks.
        g.run("/tp 0 64 0", "tick 420");
        assertEquals(3, ambient(g).size());
    }

    // sanity: drain near a Boss, the one-time warnings at 50, 25 and 0
    @Test void sanity() {
        // A Boss 10 blocks away for 1200 ticks must raise each of the three warnings exactly once.
        Game g = new Game().run("/start", BOSS + "10 64 0", "tick 1200");
        for (String s : new String[] {"Тени сгущаются", "Рассудок ускользает", "Ты слабеешь"}) assertEquals(1, said(g, s));
    }

    // rules: with nobody hunted, a Radker drains 1 a second; no regeneration outdoors by night, regeneration by day (seen as a new warning at 50)
    @Test void sanityRules() {
        Game g = new Game();
        // 980 ticks are 49 seconds and 1000 are 50, so at 1 a second the first warning must land
        // between the two checks.
        g.run(RAD + "10 64 0", "tick 980");
        assertEquals(0, said(g, "Тени"));
        g.run("tick 20", "/kill eternalchase:radker");
        assertEquals(1, said(g, "Тени"));
        // At night, 100 more ticks and then 120 with a Radker must not raise it again, since
        // without regeneration sanity never climbs back past the mark.
        g.level.dayTime = 14000;
        g.run("tick 100", RAD + "10 64 0", "tick 120", "/kill eternalchase:radker");
        assertEquals(1, said(g, "Тени"));
        // By day, 200 ticks of regeneration followed by 120 ticks with a Radker must bring a
        // second warning, which shows the warning fires again after recovery.
        g.level.dayTime = 0;
        g.run("tick 200", RAD + "10 64 0", "tick 120");
        assertEquals(2, said(g, "Тени"));
    }

    // angry animals: a pig hurt by a hunted player targets and attacks him within 2 blocks
    @Test void angryAnimal() {
        // A pig 1 block away; after the hit it must target the player, and within 20 ticks
        // m_21223_ must fall from 20 to 17, one attack of 3.
        Game g = new Game().run("/start", "/summon pig 1 64 0");
        Pig p = g.all(Pig.class).get(0);
        hurt(g, p);
        assertSame(g.player, p.m_5448_());
        g.run("tick 20");
        assertEquals(17, g.player.m_21223_());
    }

    // rules: not when the player is unhunted, not from 3 blocks, once per 20 ticks
    @Test void angryRules() {
        Game g = new Game().run("/summon pig 1 64 0", "/summon pig 3 64 0");
        List<Pig> p = g.all(Pig.class);
        // Before /start, the hit must leave the pig with no target.
        hurt(g, p.get(0));
        assertNull(p.get(0).m_5448_());
        g.run("/start");
        hurt(g, p.get(1));
        // The pig 3 blocks away deals nothing in 40 ticks, even though it was hurt while the
        // player was hunted.
        g.run("tick 40");
        assertEquals(20, g.player.m_21223_());
        hurt(g, p.get(0));
        // The near pig hits on the next tick (20 to 17), does not hit again for 19 ticks, and hits
        // on the 20th (17 to 14).
        g.run("tick 1");
        assertEquals(17, g.player.m_21223_());
        g.run("tick 19");
        assertEquals(17, g.player.m_21223_());
        g.run("tick 1");
        assertEquals(14, g.player.m_21223_());
    }

    // fake animals break leaves and vines (not stone) near them every 100 ticks of their life
    @Test void fakeAnimalsBreakSoftBlocks() {
        Game g = new Game().run("/start");
        g.level.gameTime += 10 * DAY;
        g.run("tick 200");
        Animal a = fakes(g).get(0);
        // l, v and s sit beside the animal at offsets (1,0,0), (0,1,-1) and (-1,0,0); s must
        // survive.
        BlockPos c = a.m_20183_(), l = c.m_7918_(1, 0, 0), v = c.m_7918_(0, 1, -1), s = c.m_7918_(-1, 0, 0);
        g.level.m_7731_(l, Blocks.f_50050_.m_49966_(), 3);
        g.level.m_7731_(v, Blocks.f_50191_.m_49966_(), 3);
        g.level.m_7731_(s, Blocks.f_50069_.m_49966_(), 3);
        // Runs until one tick before the animal's f_19797_ reaches the next multiple of 100: from
        // 237 that is 99 - 37 = 62 ticks, to 299, so the following tick must be the one that
        // breaks l and v.
        g.run("tick " + (99 - a.f_19797_ % 100));
        assertFalse(air(g, l) || air(g, v));
        g.run("tick 1");
        assertTrue(air(g, l) && air(g, v));
        assertFalse(air(g, s));
    }

    // proximity screamer: Radkers within 5 blocks roll a screamer, sent with horror music
    @Test void screamer() {
        // The screamer must arrive just before the horror music, as the last two messages
        // received.
        List<Object> r = Game.received(scream(RAD + "2 64 0").player);
        assertInstanceOf(HorrorMusicMessage.class, r.get(r.size() - 1));
        assertInstanceOf(ScreamerMessage.class, r.get(r.size() - 2));
    }

    // rules: Bosses within 10 blocks roll too; none again for 6000 ticks
    @Test void screamerRules() {
        // A Boss at 8 blocks is inside the 10-block range. 5990 ticks after the first screamer
        // there must still be only one.
        Game g = scream(BOSS + "8 64 0").run("tick 5990");
        assertEquals(1, got(g, ScreamerMessage.class));
    }

    // proximity music: 600 consecutive ticks with a monster within 32 blocks
    @Test void music() {
        // 20 blocks is inside the 32-block range: nothing after 599 ticks, then the music on the
        // 600th.
        Game g = new Game().run(RAD + "20 64 0", "tick 599");
        assertEquals(0, got(g, HorrorMusicMessage.class));
        g.run("tick 1");
        assertEquals(1, got(g, HorrorMusicMessage.class));
    }

    // rules: the count restarts once no monster is near; repeats no sooner than 2400 ticks
    @Test void musicRules() {
        // 300 ticks near, then one tick 100 blocks away resets the count. Back near, 599 ticks
        // send nothing, so the earlier 300 did not carry over.
        Game g = new Game().run(RAD + "20 64 0", "tick 300", "/tp 100 64 0", "tick 1", "/tp 0 64 0", "tick 599");
        assertEquals(0, got(g, HorrorMusicMessage.class));
        // Tick 600 sends the first; after 2399 more ticks there is still one, and the 2400th sends
        // the second.
        g.run("tick 1", "tick 2399");
        assertEquals(1, got(g, HorrorMusicMessage.class));
        g.run("tick 1");
        assertEquals(2, got(g, HorrorMusicMessage.class));
    }

    // logout clears the player's hunt
    @Test void logout() {
        Game g = new Game().run("/start");
        // If the hunt had survived, day 2 would have brought the hunted count to 2 as in huntTick,
        // and the new /start must answer as for a fresh hunt.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(g.player));
        g.level.gameTime += 2 * DAY;
        g.run("tick 200");
        assertEquals(1, rad(g).stream().filter(RadkerEntity::isHunted).count());
        g.run("/start");
        assertTrue(g.last().contains("Охота началась"));
    }

    // sleep denied near a rage Radker for a hunted player: bed destroyed
    @Test void sleepDenied() {
        Game g = new Game().run("/start");
        // Day 8 gives tier-8 rage Radkers near the player.
        g.level.gameTime += 8 * DAY;
        g.run("tick 200");
        // Sleep must be refused with NOT_POSSIBLE_NOW, the block at BED removed, and the warning
        // shown as the last chat line.
        assertEquals(NOT_POSSIBLE_NOW, sleep(g));
        assertTrue(air(g, BED));
        assertTrue(g.last().contains("не даст тебе уснуть"));
    }

    // rules: allowed when unhunted, and for a hunted player with no rage Radker within 32 blocks
    @Test void sleepAllowed() {
        Game g = new Game().run(RAD + "20 64 0");
        RadkerEntity r = rad(g).get(0);
        // Rage is set by hand on a Radker 20 blocks from an unhunted player, and sleep must not be
        // refused.
        r.setRage(true);
        assertNull(sleep(g));
        g.run("/start");
        // After /start the rage Radker is moved to 40 blocks, beyond 32, so sleep is allowed and
        // the block at BED stays.
        r.m_6034_(40, 64, 0);
        assertNull(sleep(g));
        assertFalse(air(g, BED));
    }
}
