/*
 * Runs the mod's commands from start to end through Game, as a player and as the console. The
 * tests check what the player is told, which monsters exist and where, and which messages reached
 * clients. Each test builds its own Game. After each test, the switches that tests flip are set
 * back, because that state outlives a single Game: ambient spawning on, time running, quality 10,
 * screamers on. The helpers read the newest console line, check positions to within a block, and
 * count cursed blocks in a fixed box.
 */
package com.example.eternalchase;

import static org.junit.jupiter.api.Assertions.*;

import com.example.eternalchase.block.ModBlocks;
import com.example.eternalchase.config.ModConfig;
import com.example.eternalchase.entity.BossEntity;
import com.example.eternalchase.entity.RadkerEntity;
import com.example.eternalchase.network.NetworkHandler.ResetVisualsMessage;
import com.example.eternalchase.network.NetworkHandler.ScreamerMessage;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * Read from the config, so the expected positions follow the configured boo distance.
     */
    static final double D = ModConfig.BOO_SPAWN_DISTANCE.get();

    @AfterEach
    void restore() { new Game().run("/stop", "/stop on", "/timestop off", "/q 10", "/cr on"); }

    static String con(Game g, String cmd) throws Exception {
        // Runs the command as the server's own source rather than a player, and returns the newest
        // console line, where errors for that source appear.
        g.server.m_129892_().m_82094_().execute(cmd, g.server.m_129893_());
        return g.server.console.get(g.server.console.size() - 1);
    }

    /**
     * Allows one block of error on x and z; y is not checked.
     */
    static void at(Entity e, double x, double z) { assertEquals(x, e.m_20185_(), 1); assertEquals(z, e.m_20189_(), 1); }

    static int cursed(Game g) {
        int n = 0;
        // The box is 49 by 49 by 11 blocks: x and z from -24 to 24, y from 55 to 65. Both cursed
        // block kinds count.
        for (int x = -24; x < 25; x++) for (int z = -24; z < 25; z++) for (int y = 55; y < 66; y++) {
            Block b = g.level.m_8055_(new BlockPos(x, y, z)).m_60734_();
            if (b == ModBlocks.CURSED_SOIL.get() || b == ModBlocks.CURSED_STONE.get()) n++;
        }
        return n;
    }

    /**
     * Counts every message containing s, so a warning that repeats counts once per repeat.
     */
    static long count(Game g, String s) { return g.player.messages.stream().filter(m -> m.contains(s)).count(); }

    static RadkerEntity radker(Game g, int i) { return g.all(RadkerEntity.class).get(i); }

    @Test // /boo: behind the caller; /boo <player>: behind that player
    void boo() {
        Game g = new Game("O");
        // Index 1 is the second player, the one built from the "O" name.
        ServerPlayer o = g.server.m_6846_().m_11314_().get(1);
        String name = o.m_7755_().getString();
        // Yaw 90 faces -x, so behind the caller at the origin is +x, at (D, 0).
        g.player.m_146922_(90);
        assertTrue(g.run("/boo").last().contains("Радкер появился за спиной..."));
        at(radker(g, 0), D, 0);
        o.m_6034_(100, 64, 100);
        // Yaw 180 faces -z, so behind this player at (100, 100) is (100, 100 + D).
        o.m_146922_(180);
        assertTrue(g.run("/boo " + name).last().contains("за спиной " + name));
        at(radker(g, 1), 100, 100 + D);
    }

    @Test // /boo from the console: nobody near, the nearest player; an unknown player name
    void booErrors() throws Exception {
        Game g = new Game();
        // With the only player moved to x 100 the console finds no one near, refuses, and spawns
        // nothing. At x 30 it uses that player, and behind a player facing +z is (30, -D).
        assertEquals("[error] §cРядом нет игроков.", con(g.run("/tp 100 64 0"), "boo"));
        assertTrue(g.all(RadkerEntity.class).isEmpty());
        assertTrue(con(g.run("/tp 30 64 0"), "boo").contains("Радкер появился"));
        at(radker(g, 0), 30, -D);
        // An unknown name is refused and spawns nothing, so the count stays at one.
        assertEquals("[error] §cИгрок не найден.", g.run("/boo Nobody").last());
        assertEquals(1, g.all(RadkerEntity.class).size());
    }

    @Test // /start: one hunted Radker 3.5-5 blocks behind; a second /start is refused
    void start() {
        Game g = new Game().run("/start");
        assertTrue(g.last().contains("Охота началась"));
        RadkerEntity r = radker(g, 0);
        double d = r.m_20270_(g.player);
        // The distance is passed as the failure message, so a miss shows the value that was
        // measured.
        assertTrue(r.isHunted() && !r.isRage() && r.m_20189_() < 0 && d > 2.7 && d < 5.8, "" + d);
        // The refused second /start adds no Radker.
        assertTrue(g.run("/start").last().contains("Ты уже под охотой"));
        assertEquals(1, g.all(RadkerEntity.class).size());
    }

    @Test // /start marks living Radkers hunted; the seeded tier-1 one vanishes on approach; console with nobody near
    void startRules() throws Exception {
        // /boo runs first, so index 0 is the boo Radker and index 1 is the one /start adds.
        Game g = new Game().run("/boo", "/start");
        RadkerEntity boo = radker(g, 0), seed = radker(g, 1);
        assertTrue(boo.isHunted());
        // Standing on the seeded Radker for one tick puts the player within its fear radius, so it
        // removes itself. The boo Radker has no tier and stays.
        g.run("/tp " + seed.m_20185_() + " 64 " + seed.m_20189_(), "tick 1");
        assertTrue(seed.m_213877_());
        assertFalse(boo.m_213877_());
        // A console /start with no player near fails with this English error.
        assertEquals("[error] No nearby players.", con(new Game().run("/tp 100 64 0"), "start"));
    }

    @Test // /stop: Radkers within 200 gone, farther stay, negative effects gone, reset sent, infection reverted
    void stop() {
        // The Radker at x 250 is outside the 200-block radius and is expected to survive.
        Game g = new Game().run("/start", "/boo", "/summon eternalchase:radker 250 64 0");
        g.player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 999));
        // Infection must already exist at this point, so the zero count after /stop shows that
        // blocks were put back.
        assertTrue(cursed(g) > 0);
        assertTrue(g.run("/stop").last().contains("Охота завершена"));
        List<RadkerEntity> rs = g.all(RadkerEntity.class);
        assertEquals(1, rs.size());
        at(rs.get(0), 250, 0);
        assertFalse(g.player.m_21023_(MobEffects.f_19610_));
        assertTrue(Game.received(g.player).stream().anyMatch(m -> m instanceof ResetVisualsMessage));
        assertEquals(0, cursed(g));
    }

    @Test // /stop: sanity full again (the 50 warning comes again), good effects kept, "not hunted", non-players refused
    void stopRules() throws Exception {
        // After 1020 ticks the sanity warning has appeared once.
        Game g = new Game().run("/start", "/boo", "tick 1020");
        assertEquals(1, count(g, "Тени сгущаются"));
        g.player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 9999));
        // After /stop and a new hunt, 980 ticks still show only the first warning, and 40 more
        // bring the second. 980 + 40 = 1020 matches the first run, which shows /stop refilled
        // sanity.
        assertEquals(1, count(g.run("/stop", "/start", "/boo", "tick 980"), "Тени сгущаются"));
        assertEquals(2, count(g.run("tick 40"), "Тени сгущаются"));
        assertTrue(g.player.m_21023_(MobEffects.f_19596_));
        assertTrue(g.run("/stop", "/stop").last().contains("Ты не под охотой."));
        // A console /stop is refused, both plain and with all.
        assertEquals("[error] Only players can stop a hunt.", con(g, "stop"));
        assertTrue(con(g, "stop all").contains("только для игроков"));
        // Plain /stop leaves ambient spawning on; only /stop all turns it off.
        assertTrue(EternalChaseMod.isAmbientSpawnEnabled());
    }

    @Test // /stop all: ambient spawning off, every Radker killed and counted; /stop on: back after a full interval
    void stopAllAndOn() {
        // The Radker at x 900 is far outside /stop's radius, yet /stop all must kill it too and
        // count it in n.
        Game g = new Game().run("tick 300", "/start", "/boo", "/summon eternalchase:radker 900 64 0");
        int n = g.all(RadkerEntity.class).size();
        assertTrue(g.run("/stop all").last().contains("уничтожено Радкеров: §4§l" + n + "§c§l§o (охота снята)"), g.last());
        // With spawning off, 1900 ticks bring no new Radker.
        assertTrue(g.run("tick 1900").all(RadkerEntity.class).isEmpty());
        assertTrue(g.run("/stop on").last().contains("ВКЛЮЧЕН"));
        // Exactly one full interval after /stop on: nothing at 1799 ticks, and one Radker at 1800.
        assertTrue(g.run("tick 1799").all(RadkerEntity.class).isEmpty());
        assertEquals(1, g.run("tick 1").all(RadkerEntity.class).size());
    }

    @Test // /timestop freezes every Radker and Boss, also those that appear meanwhile; a second /timestop frees them; the hint line
    void timestop() {
        Game g = new Game().run("/boo", "/summon eternalchase:boss 9 64 9", "/timestop");
        // The Radker and the first Boss are frozen, so the count is 2.
        assertTrue(g.last().contains("заморожены (§4§l2§5§l§o).\n§7§o(/timestop off"));
        // These two appear while time is stopped and must be born frozen by their constructors.
        g.run("/boo", "/summon eternalchase:boss 9 64 9", "tick 5");
        List<BossEntity> bs = g.all(BossEntity.class);
        List<Mob> ms = List.of(radker(g, 0), radker(g, 1), bs.get(0), bs.get(1));
        assertTrue(ms.stream().allMatch(Mob::m_21525_));
        // Frozen mobs hold no target.
        assertTrue(ms.stream().allMatch(m -> m.m_5448_() == null));
        g.run("/timestop", "tick 1");
        assertTrue(ms.stream().noneMatch(Mob::m_21525_));
        // Index 1 is the second boo Radker, which has no tier, so once freed it takes the player
        // as its target within one tick.
        assertSame(g.player, ms.get(1).m_5448_());
        // All four monsters are freed, including the two that appeared during the stop.
        assertTrue(g.last().contains("монстры (§4§l4§5§l§o) активны.\n§7§o(/timestop on"));
    }

    @Test // /timestop on|off|status: "already" when nothing changes, the status line
    void timestopOnOffStatus() {
        Game g = new Game().run("/timestop on", "/timestop on");
        assertTrue(g.last().endsWith("Время уже остановлено."));
        assertTrue(g.run("/timestop status").last().contains("ОСТАНОВЛЕНО"));
        assertTrue(g.run("/boo", "/timestop off").last().contains("монстры (§4§l1"));
        assertTrue(g.run("/timestop off").last().endsWith("Время уже идёт."));
        assertTrue(g.run("/timestop status").last().contains("идёт"));
    }

    @Test // /q sets the quality and shows its multiplier; 0 and 101 refused by the dispatcher
    void q() {
        Game g = new Game().run("/q 25");
        // Quality 25 is shown with a 2.5x multiplier.
        assertTrue(g.last().contains("25 (§a2.5x"), g.last());
        int n = g.player.messages.size();
        // 0 and 101 fail argument parsing, so not even an error line is added.
        assertEquals(n, g.run("/q 0", "/q 101").player.messages.size());
    }

    @Test // the quality scales the spread interval: no spread in 20 ticks at 10, some at 100
    void qSpread() {
        Game g = new Game();
        int c = cursed(g);
        // At the default quality 10, 20 ticks bring no spread; at 100 they do.
        assertEquals(c, cursed(g.run("tick 20")));
        assertTrue(cursed(g.run("/q 100", "tick 20")) > c);
    }

    @Test // /sc sends a screamer (also with /cr off); /cr off|on gate the monster screamers; unknown player; a non-operator may run none of /sc, /cr, /q, /timestop
    void scAndCr() {
        Game g = new Game("O");
        ServerPlayer o = g.server.m_6846_().m_11314_().get(1);
        String name = o.m_7755_().getString();
        assertTrue(g.run("/sc " + name).last().contains("Скример отправлен → " + name));
        // /sc sends exactly one screamer message to the named player.
        assertTrue(Game.received(o).get(0) instanceof ScreamerMessage);
        assertEquals("[error] §cИгрок не найден.", g.run("/sc Nobody").last());
        assertTrue(g.run("/cr off", "/cr").last().contains("Скримеры сейчас: §c§lOFF"));
        // With screamers off, tryTriggerScreamer sends nothing, yet /sc still sends, which brings
        // the count to 2.
        assertFalse(EternalChaseMod.tryTriggerScreamer(o));
        g.run("/sc " + name);
        assertEquals(2, Game.received(o).size());
        assertTrue(g.run("/cr on", "/cr").last().contains("§a§lON"));
        // A monster screamer adds two messages, giving 4, and a second trigger straight after is
        // refused and sends nothing.
        assertTrue(EternalChaseMod.tryTriggerScreamer(o));
        assertEquals(4, Game.received(o).size());
        assertFalse(EternalChaseMod.tryTriggerScreamer(o));
        // A non-operator's attempts get no chat reply and send no client message.
        for (String c : new String[] {"/sc " + name, "/cr off", "/q 100", "/timestop"}) Main.handle(g.server, o, c);
        assertTrue(o.messages.isEmpty());
        assertEquals(4, Game.received(o).size());
    }

    @Test // /help mod and /eternalchase print the same command list
    void help() {
        String h = new Game().run("/help mod").last();
        assertTrue(h.contains("Eternal Chase") && h.contains("/timestop on|off|status"));
        // Both commands must print exactly the same text.
        assertEquals(h, new Game().run("/eternalchase").last());
    }
}
