// Stand-in for Minecraft 1.20.1 (not the real game): a flat world (stone to y 59, dirt 60-62, grass block 63) with its entities, time and weather.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public final RandomSource f_46441_;
    public final List<Entity> entities = new ArrayList<>(); // stand-in state from here on
    public long gameTime, dayTime;
    public boolean raining, thundering;
    protected final Set<Long> loaded = new HashSet<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
    private int top = 63; // highest y where a non-air block may be
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        this.server = server; this.dimension = dimension; f_46441_ = RandomSource.m_216335_(seed);
    }

    /**
     * x goes in the high half here, while the game's ChunkPos.asLong puts z there, so these keys
     * don't match packed game chunk positions.
     */
    protected static long chunkKey(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }

    public MinecraftServer m_7654_() { return server; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public boolean m_46471_() { return raining; }
    public boolean m_46470_() { return thundering; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) return set;
        int y = pos.m_123342_();
        return (y < -64 || y > 63 ? Blocks.f_50016_ : y < 60 ? Blocks.f_50069_ : y < 63 ? Blocks.f_50493_ : Blocks.f_50440_).m_49966_();
    }

    /**
     * Flags are ignored: no neighbour updates, block entities or client sync, unlike the game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_() || old == state) return false;
        blocks.put(pos, state);
        if (!state.m_60795_()) top = Math.max(top, pos.m_123342_());
        System.out.println("block " + pos + ": " + id(old) + " -> " + id(state));
        return true;
    }

    private static ResourceLocation id(BlockState s) { return BuiltInRegistries.f_256975_.m_7981_(s.m_60734_()); }

    // Nothing drops: the stand-in has no loot tables.
    public boolean m_46961_(BlockPos pos, boolean drop) { return !m_46859_(pos) && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_() && loaded.contains(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
    }

    // WORLD_SURFACE: the first y above the highest non-air block of the column.
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type is ignored, so every heightmap, MOTION_BLOCKING included, gets this answer,
        // unlike the game.
        for (int y = top; y >= m_141937_(); y--) if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        return m_141937_();
    }

    public boolean m_45527_(BlockPos pos) { return m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_() + 1; }

    // The game's sky darkening (0 at noon, 11 at midnight; rain and thunder darken further).
    private int skyDarken() {
        double d = dayTime / 24000.0 - 0.25;
        d -= Math.floor(d);
        double angle = (d * 2 + 0.5 - Math.cos(d * Math.PI) / 2) / 3;
        double light = 0.5 + 2 * Math.max(-0.25, Math.min(0.25, Math.cos(angle * Math.PI * 2)));
        // Rain and thunder count at full strength at once; the game fades them in and out over
        // ticks.
        return (int) ((1 - light * (raining ? 0.6875 : 1) * (thundering ? 0.6875 : 1)) * 11);
    }

    public boolean m_46461_() { return skyDarken() < 4; }

    // Sky light is 15 under open sky, 0 elsewhere; no block emits light.
    public int m_46803_(BlockPos pos) { return m_45527_(pos) ? Math.max(0, 15 - skyDarken()) : 0; }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder.Reference<>(biomes.getOrDefault(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4), Biomes.f_48202_), null);
    }

    public void setBiome(int chunkX, int chunkZ, ResourceKey<Biome> biome) { biomes.put(chunkKey(chunkX, chunkZ), biome); } // stand-in only

    // Sounds and level events do nothing.
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_46796_(int type, BlockPos pos, int data) {}

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public boolean m_7967_(Entity e) {
        // Only the same object counts as a duplicate; the game refuses any UUID already present,
        // and Forge's EntityJoinLevelEvent, not posted here, may cancel the add.
        if (entities.contains(e) || e.m_213877_()) return false;
        entities.add(e);
        System.out.println("+ entity " + BuiltInRegistries.f_256780_.m_7981_(e.m_6095_()) + " at " + String.format(Locale.ROOT, "%.1f %.1f %.1f", e.m_20185_(), e.m_20186_(), e.m_20189_()));
        return true;
    }

    // stand-in only: called by Entity when it is discarded or killed
    public void onEntityRemoved(Entity e) { if (entities.remove(e)) System.out.println("- entity " + BuiltInRegistries.f_256780_.m_7981_(e.m_6095_())); }

    public Player m_46003_(UUID id) {
        for (Entity e : entities) if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        return null;
    }

    // Nearest non-spectator player within maxDistance (any distance if negative); the stand-in has no creative mode.
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean creativeOnly) {
        // The flag is ignored; in the game true also leaves out creative players.
        Player nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Entity e : entities) {
            double dx = e.m_20185_() - x, dy = e.m_20186_() - y, dz = e.m_20189_() - z, d = dx * dx + dy * dy + dz * dz;
            if (e instanceof Player p && !p.m_5833_() && d < best) { nearest = p; best = d; }
        }
        return nearest;
    }

    public Player m_45930_(Entity e, double maxDistance) { return m_45924_(e.m_20185_(), e.m_20186_(), e.m_20189_(), maxDistance, false); }
}
