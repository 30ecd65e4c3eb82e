/*
 * Checks world features against the Game harness: cursed infection of the flat test world, drops
 * and the creative tab, home1 placement, cursed soil and grass under bone meal, and slowed
 * breaking. Block counts come from n, which scans a fixed box and tests each block with a
 * predicate. flat gives the block the untouched world has at each height, so CHANGED counts every
 * block that differs from it. load sets biomes on a strip of chunks, loads and ticks them, then
 * reads the level's structures list, which keeps growing across calls on one Game.
 */
package com.example.eternalchase;

import static com.example.eternalchase.block.ModBlocks.*;
import static com.example.eternalchase.item.ModItems.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.eternalchase.block.CursedTallGrassBlock;
import com.example.eternalchase.item.ModCreativeTabs;
import java.util.*;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ChunkEvent;
import org.junit.jupiter.api.Test;

class WorldTest {
    /**
     * CURSED matches either cursed block; CHANGED matches any block that differs from what flat
     * expects at that height.
     */
    static final BiPredicate<BlockPos, Block> CURSED = (p, b) -> b == CURSED_SOIL.get() || b == CURSED_STONE.get(),
        CHANGED = (p, b) -> b != flat(p);

    /**
     * Gives one block below 60, another for heights 60 to 62, a third at 63 and f_50016_ from 64
     * up; infectionRules expects cursed stone only below 60 and cursed soil only from 60 up.
     */
    static Block flat(BlockPos p) { int y = p.m_123342_(); return y < 60 ? f_50069_ : y < 63 ? f_50493_ : y < 64 ? f_50440_ : f_50016_; }

    static int n(Game g, BiPredicate<BlockPos, Block> f) {
        int n = 0;
        // 97 × 97 columns of 65 heights each, so every call tests 611,585 blocks.
        for (int x = -48; x <= 48; x++) for (int z = -48; z <= 48; z++) for (int y = 0; y < 65; y++) {
            BlockPos p = new BlockPos(x, y, z);
            if (f.test(p, g.level.m_8055_(p).m_60734_())) n++;
        }
        return n;
    }

    static List<Item> items(Game g) { return g.all(ItemEntity.class).stream().map(i -> i.m_32055_().m_41720_()).toList(); }

    static int load(Game g, int x0, ResourceKey<Biome> b) {
        // Covers 1600 chunk positions, x from x0 to x0 + 39 and z from -20 to 19. The count
        // returned includes structures placed by earlier calls on the same Game.
        for (int x = x0; x < x0 + 40; x++) for (int z = -20; z < 20; z++) { g.level.setBiome(x, z, b); g.level.loadChunk(x, z); }
        return g.run("tick 400").level.structures.size();
    }

    static Block at(Game g, BlockPos p) { return g.level.m_8055_(p).m_60734_(); }

    static void bone(Game g, BlockPos p) {
        BlockState s = g.level.m_8055_(p);
        var r = g.level.f_46441_;
        // The last BonemealableBlock call runs only when the first two return true, all with
        // f_46441_ as the random source.
        if (s.m_60734_() instanceof BonemealableBlock b && b.m_7370_(g.level, p, s, false) && b.m_214167_(g.level, r, p, s)) b.m_214148_(g.level, r, p, s);
    }

    static float speed(Game g, Block b, float s) {
        // Posts a BreakSpeed event for the block's m_49966_ state with s as the original speed and
        // a null position, then returns the new speed the handlers left.
        var e = new PlayerEvent.BreakSpeed(g.player, b.m_49966_(), s, null);
        MinecraftForge.EVENT_BUS.post(e);
        return e.getNewSpeed();
    }

    @Test // infection: seeded on login, spreads over ticks (faster at /q 100), /stop puts the original blocks back
    void infection() {
        Game g = new Game();
        // Login must seed exactly 12 cursed blocks, and those must be the only changes.
        assertEquals(12, n(g, CURSED));
        assertEquals(12, n(g, CHANGED));
        // After 400 normal ticks, a must be 13 to 18. After 400 more at /q 100, b must exceed a by
        // more than 60; /q 10 is set back only after those ticks.
        int a = n(g.run("tick 400"), CURSED), b = n(g.run("/q 100", "tick 400", "/q 10"), CURSED);
        assertTrue(a > 12 && a <= 18 && b - a > 60, a + " " + b);
        assertEquals(0, n(g.run("/stop"), CHANGED));
    }

    @Test // stone becomes cursed stone, dirt and grass cursed soil, nothing else; a block broken since is left alone
    void infectionRules() {
        Game g = new Game().run("/stop");
        // After /stop, the login event is posted by hand to seed the infection again.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(g.player));
        assertTrue(n(g.run("/q 100", "tick 200", "/q 10"), (p, b) -> b == CURSED_STONE.get()) > 0);
        // Counts faults: cursed stone above 59, cursed soil below 60, or any other block that
        // differs from flat; there must be none.
        assertEquals(0, n(g, (p, b) -> b == CURSED_STONE.get() ? p.m_123342_() > 59 : b == CURSED_SOIL.get() ? p.m_123342_() < 60 : b != flat(p)));
        BlockPos[] x = new BlockPos[1];
        // The predicate stores each cursed soil position in x[0] and returns true, so x[0] ends as
        // the last one in scan order (largest x, then z, then y).
        n(g, (p, b) -> b == CURSED_SOIL.get() && (x[0] = p) != null);
        // That block goes through m_46961_ before /stop; the restore must leave it alone, so
        // exactly one block stays changed and it reads f_50016_.
        g.level.m_46961_(x[0], false);
        assertEquals(1, n(g.run("/stop"), CHANGED));
        assertSame(f_50016_, at(g, x[0]));
    }

    @Test // drops: a Radker one shard, the Boss 3 to 5 cursed crystals; the creative tab lists both items
    void drops() {
        Game g = new Game().run("/boo", "/kill eternalchase:radker");
        assertEquals(List.of(RADKER_SHARD.get()), items(g));
        int c = Collections.frequency(items(g.run("/summon eternalchase:boss", "/kill eternalchase:boss")), CURSED_CRYSTAL.get());
        assertTrue(c >= 3 && c <= 5, "" + c);
        // c crystals plus the Radker's shard still lying there, so the Boss drops nothing else.
        assertEquals(c + 1, items(g).size());
        // The tab must list exactly these two items, in this order.
        assertEquals(List.of(RADKER_SHARD.get(), CURSED_CRYSTAL.get()), ModCreativeTabs.MAIN.get().m_260957_().stream().map(ItemStack::m_41720_).toList());
    }

    @Test // home1: about 1 plains chunk in 64, the same for the same seed, none in desert, never twice for a chunk
    void home1() {
        Game g = new Game(), h = new Game();
        // 1600 plains chunks at about 1 in 64 make 25; the bounds 13 to 49 allow for chance.
        int a = load(g, -20, Biomes.f_48202_);
        assertTrue(a > 12 && a < 50, "" + a);
        // h, a separate Game, must give the same count and the same list for the same chunks.
        assertEquals(a, load(h, -20, Biomes.f_48202_));
        assertEquals(g.level.structures, h.level.structures);
        // Desert chunks loaded into h must add nothing.
        assertEquals(a, load(h, 20, Biomes.f_48203_));
        int b = load(g, 20, Biomes.f_48202_);
        assertTrue(b > a);
        // Posting Load again for all 80 × 40 chunks and ticking must add no structure.
        for (int x = -20; x < 60; x++) for (int z = -20; z < 20; z++) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new LevelChunk(g.level, new ChunkPos(x, z))));
        assertEquals(b, g.run("tick 500").level.structures.size());
    }

    @Test // forest and birch forest take home1 like plains; it stands on the surface at the chunk's centre
    void home1Biomes() {
        Game g = new Game(), h = new Game();
        load(g, -20, Biomes.f_48205_);
        load(h, -20, Biomes.f_48149_);
        assertFalse(g.level.structures.isEmpty());
        // Forest and birch forest must give the same list.
        assertEquals(g.level.structures, h.level.structures);
        for (String s : g.level.structures) {
            String[] w = s.split(" ");
            // Each entry is split into space-separated words; w[0] and w[3] must be the id and 64,
            // and w[1] is not checked.
            assertEquals("eternalchase:home1 64", w[0] + " " + w[3]);
            // & 15 keeps a coordinate's place within its 16-block chunk, negatives included: 56 &
            // 15 and -24 & 15 are both 8.
            assertEquals(8, Integer.parseInt(w[2]) & 15);
            assertEquals(8, Integer.parseInt(w[4]) & 15);
        }
    }

    @Test // cursed blocks: bone meal turns soil to cursed grass, which grows cursed tall grass; what tall grass stands on
    void cursedBlocks() {
        Game g = new Game();
        // p is at 200,63,200, outside the box that n scans.
        BlockPos p = new BlockPos(200, 63, 200), up = p.m_7494_();
        g.level.m_7731_(p, CURSED_SOIL.get().m_49966_(), 3);
        // The first bone meal must turn cursed soil into cursed grass with nothing above it; the
        // second must grow tall grass on top.
        bone(g, p);
        assertSame(CURSED_GRASS.get(), at(g, p));
        assertSame(f_50016_, at(g, up));
        bone(g, p);
        assertSame(CURSED_GRASS.get(), at(g, p));
        assertSame(CURSED_TALL_GRASS.get(), at(g, up));
        // An anonymous subclass lets the test call the protected m_6266_ with a chosen block's
        // state at p.
        var t = new CursedTallGrassBlock() { boolean on(Block b) { return m_6266_(b.m_49966_(), g.level, p); } };
        assertTrue(t.on(CURSED_SOIL.get()));
        assertFalse(t.on(f_50069_));
    }

    @Test // tall grass grows only into air; it stands on both cursed soils and the six vanilla soils, on nothing else
    void cursedBlockRules() {
        Game g = new Game();
        BlockPos p = new BlockPos(200, 63, 200), up = p.m_7494_();
        g.level.m_7731_(p, CURSED_GRASS.get().m_49966_(), 3);
        // A block already stands above p, so bone meal must leave it in place.
        g.level.m_7731_(up, f_50050_.m_49966_(), 3);
        bone(g, p);
        assertSame(f_50050_, at(g, up));
        var t = new CursedTallGrassBlock() { boolean on(Block b) { return m_6266_(b.m_49966_(), g.level, p); } };
        // Seven blocks the tall grass may stand on, then four it may not.
        for (Block b : List.of(CURSED_GRASS.get(), f_50493_, f_50440_, f_50599_, f_50195_, f_50546_, f_152549_)) assertTrue(t.on(b));
        for (Block b : List.of(CURSED_STONE.get(), CURSED_TALL_GRASS.get(), f_50016_, f_50122_)) assertFalse(t.on(b));
    }

    @Test // mining slowed: dirt by hand tier 2, stone by hand (needs a tool) tier 4, instant blocks unchanged
    void mining() {
        Game g = new Game();
        // At speed 1 the factors are .6 and .25, and f_50359_ must come out unchanged.
        assertEquals(.6f, speed(g, f_50493_, 1), 1e-6);
        assertEquals(.25f, speed(g, f_50069_, 1), 1e-6);
        assertEquals(1f, speed(g, f_50359_, 1));
    }

    @Test // fast digging falls in tier 1, middling in tier 3
    void miningTiers() {
        Game g = new Game();
        // At these higher input speeds the factors must be .85 and .4.
        assertEquals(8 * .85f, speed(g, f_50493_, 8), 1e-5);
        assertEquals(4 * .4f, speed(g, f_50069_, 4), 1e-5);
    }
}
