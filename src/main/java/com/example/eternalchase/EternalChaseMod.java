/*
 * Runs the whole mod from one object. The constructor wires up registries, config, networking and
 * event listeners. The instance then holds all hunt, sanity, angry-animal, screamer, music and
 * infection state in maps keyed by player UUID, animal UUID or dimension. Chat commands registered
 * in onRegisterCommands change that state: they start or stop hunts, toggle ambient spawns, freeze
 * monsters and tune infection. onServerTick reads the same state every tick to top up hunted
 * Radkers, drift sanity, spawn ambient Radkers, drive angry animals, spread infection and roll
 * screamers and music. Chunk-load, hurt, sleep, login and logout handlers feed or prune these
 * maps, and other classes reach the instance only through the static gate helpers and flag
 * accessors.
 */
package com.example.eternalchase;

import com.example.eternalchase.block.ModBlocks;
import com.example.eternalchase.entity.BossEntity;
import com.example.eternalchase.entity.ModEntityTypes;
import com.example.eternalchase.entity.RadkerEntity;
import com.example.eternalchase.event.BlockBreakHandler;
import com.example.eternalchase.item.ModCreativeTabs;
import com.example.eternalchase.item.ModItems;
import com.example.eternalchase.network.NetworkHandler;
import com.example.eternalchase.worldgen.HomeStructure;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(EternalChaseMod.MOD_ID)
public class EternalChaseMod {
    public static final String MOD_ID = "eternalchase";
    private static final Logger LOGGER = LoggerFactory.getLogger(EternalChaseMod.class);

    /**
     * Being in this set is what makes a player hunted. startHunt adds the player. /stop, /stop all
     * and logout remove them, and so does the hunt tick when the player can no longer be found.
     */
    private final Set<UUID> huntedPlayers = new HashSet<>();
    // Day-of-start tracking for hunts: UUID -> game day (gameTime / 24000) at /start
    private final Map<UUID, Long> huntStartDays = new HashMap<>();
    /**
     * One counter shared by all hunted players, and it advances only while the set is non-empty. A
     * player who starts a hunt partway through an interval gets their first top-up when the
     * current 200-tick count ends, not a full interval later.
     */
    private int huntTickCounter = 0;
    private static final int HUNT_INTERVAL_TICKS = 200;

    // ── HOME1 STRUCTURE PLACEMENT PROBABILITY ──
    public static final int HOME_SPAWN_DIVISOR = 64;

    // ── AMBIENT RADKER SPAWN TOGGLE ──
    // Toggled by /stop all (OFF) and /stop on (ON). Hunted Radkers are not affected by it.
    private static volatile boolean ambientSpawnEnabled = true;

    public static boolean isAmbientSpawnEnabled() { return ambientSpawnEnabled; }

    /**
     * Static, so /stop all and /stop on share one flag across the server. The counter it resets is
     * the same static that onServerTick compares against computeAmbientSpawnInterval.
     */
    public static void setAmbientSpawnEnabled(boolean enabled) {
        // Rising-edge reset: turning spawning back on starts a fresh interval, so the
        // first new ambient spawn waits the full configured interval.
        boolean wasEnabled = ambientSpawnEnabled;
        ambientSpawnEnabled = enabled;
        // Only a false-to-true change resets the counter. Calling /stop on while spawning is
        // already on leaves a count in progress untouched, so repeated calls never push the next
        // spawn back.
        if (!wasEnabled && enabled) ambientSpawnTickCounter = 0;
    }

    // ── /timestop gate ─────────────────────────────────────────────────────────
    // When true, applyTimeStop() has frozen every RadkerEntity and BossEntity
    // (noAi=true + zero velocity).
    private static volatile boolean timeStopActive = false;

    // ── SCREAMER TUNING ──
    private static final double SCREAMER_RADKER_RADIUS = 5.0;
    private static final double SCREAMER_BOSS_RADIUS = 10.0;
    /**
     * After a proximity screamer fires, that player gets no further proximity roll for 6000 ticks,
     * which is five minutes at 20 ticks per second.
     */
    private static final long SCREAMER_COOLDOWN_TICKS = 6000L;
    private static final int SCREAMER_CHANCE_DENOM = 9000;
    /** 15 s of game time minimum between any two monster-triggered screamers per player. */
    private static final long SCREAMER_GLOBAL_GATE_TICKS = 300L;

    /** @see #timeStopActive */
    public static boolean isTimeStopActive() { return timeStopActive; }

    // ── SANITY SYSTEM (persistent meter, updated per-second) ──
    private final Map<UUID, Integer> sanityLevels    = new HashMap<>();
    // sanity value at the previous per-second read (for threshold detection)
    private final Map<UUID, Integer> lastSanityRead  = new HashMap<>();
    /**
     * Checked in this descending order each second, so one large drop can cross several thresholds
     * at once. Going from 60 to 20 prints the 50 warning and then the 25 warning in the same pass.
     */
    private static final int[] SANITY_DROP_THRESHOLDS = { 50, 25, 0 };

    // ── AMBIENT SPAWN STATE (server global) ──
    private static int ambientSpawnTickCounter = 0;

    // ── ANGRY ANIMAL TRACKING (Boo Mode) ──
    // animalId -> owningPlayerId
    private final Map<UUID, UUID> angryAnimals = new HashMap<>();
    // animalId -> last-attack tick (to throttle melee cooldown ~1s)
    private final Map<UUID, Integer> angerAttackTick = new HashMap<>();

    // ── PROXIMITY SCREAMER ──
    // Per-player server tick of the last screamer fired by the proximity roll.
    private final Map<UUID, Long> lastScreamerTickAt = new HashMap<>();

    // ── GLOBAL SCREAMER THROTTLE ──
    // Per-player game time of the last monster-triggered screamer, whatever the cause.
    // tryTriggerScreamer refuses to fire again within SCREAMER_GLOBAL_GATE_TICKS.
    private static final Map<UUID, Long> globalScreamerTickAt = new HashMap<>();

    // ── PROXIMITY-AMBIENT MUSIC ──
    // Counts consecutive ticks a player has had at least one Radker or BossEntity
    // within 32 blocks. Removed the moment the area empties.
    private final Map<UUID, Integer> sustainedProximityTicks = new HashMap<>();

    // Horror music plays once the proximity count reaches PROXIMITY_THRESHOLD_TICKS,
    // at most once every MUSIC_COOLDOWN_TICKS.
    private final Map<UUID, Long> lastMusicTickAt = new HashMap<>();

    // Per-player server tick until which hunt spawning is suspended after a respawn.
    private final Map<UUID, Long> huntRespawnGatedUntil = new HashMap<>();
    /**
     * After music plays the count restarts at 0, so the 2400-tick cooldown, not this threshold,
     * sets the pace of repeats while a monster stays close.
     */
    private static final int PROXIMITY_THRESHOLD_TICKS = 600;   // 30 sec @ 20 tps
    private static final long MUSIC_COOLDOWN_TICKS        = 2400; // 120 sec music repeat

    // ── HOME STRUCTURE PLACEMENT QUEUE ──
    // ChunkEvent.Load enqueues here; each server tick drains up to
    // HOME_PLACEMENTS_PER_TICK entries and calls HomeStructure.maybePlaceAt, keeping
    // the placement work out of the chunk-load event.
    private record PendingHomePlacement(ServerLevel level, int chunkX, int chunkZ) {}
    /**
     * Drained first-in first-out at HOME_PLACEMENTS_PER_TICK per tick. A burst of 100 chunk loads
     * therefore takes 13 ticks to work through.
     */
    private final Queue<PendingHomePlacement> pendingHomePlacements = new ArrayDeque<>();
    /** Upper bound on HomeStructure.maybePlaceAt calls drained per server tick. */
    private static final int HOME_PLACEMENTS_PER_TICK = 8;

    // ── INFECTION SYSTEM ──
    private final Map<ResourceKey<Level>, Map<BlockPos, BlockState>> infectedBlocks = new HashMap<>();
    /**
     * Static, so one value applies to every level. spreadInfection multiplies its budget and
     * chance by infectionQuality / 10, and onServerTick divides the spread interval by the same
     * factor. A value of 20 means twice as much spread, twice as often.
     */
    private static int infectionQuality = 10; // 1 = minimum, 10 = default, 100 = maximum

    /**
     * Content registries are attached to the mod bus before anything else so their entries exist
     * when the loader fires registration. Gameplay listeners go on the game event bus, and the
     * networking channel is set up last.
     */
    public EternalChaseMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntityTypes.ENTITY_TYPES.register(modBus);
        modBus.addListener(ModEntityTypes::registerAttributes);
        ModItems.register(modBus);
        ModBlocks.register(modBus);
        ModCreativeTabs.register(modBus);
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, com.example.eternalchase.config.ModConfig.COMMON_SPEC, "eternalchase.toml");
        // Registering the instance subscribes its non-static handlers. Registering ServerBrainRot
        // by class subscribes that class's static handlers instead.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new BlockBreakHandler());
        MinecraftForge.EVENT_BUS.register(ServerBrainRot.class);
        NetworkHandler.init();
        // This check only chooses which log line to write and changes nothing else in how the mod
        // runs.
        if (net.minecraftforge.fml.ModList.get().getModContainerById("optifine").isPresent()) {
            LOGGER.info("[eternalchase] OptiFine detected — compatibility mode active (no Mixin, no reflection; onServerTick wrapped in try/catch).");
        } else {
            LOGGER.debug("[eternalchase] OptiFine not detected.");
        }
    }

    /**
     * Builds the command trees. /boo, /start and /stop carry no requires predicate, so any source
     * may run them. /timestop, /q, /sc and /cr are limited by a level-2 requires check. Bare /boo
     * targets the caller, and /boo with an argument targets the named player.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent ev) {
        ev.getDispatcher().register(Commands.m_82127_("boo")
            .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                .executes(this::spawnOnPlayer))
            .executes(this::spawnRadkerOnce)
        );
        ev.getDispatcher().register(Commands.m_82127_("start").executes(this::startHunt));
        ev.getDispatcher().register(Commands.m_82127_("stop")
            .executes(this::stopHunt)
            .then(Commands.m_82127_("all").executes(this::cmdStopAll))
            .then(Commands.m_82127_("on").executes(this::cmdStopAllOn)));
        ev.getDispatcher().register(Commands.m_82127_("timestop").requires(src -> src.m_6761_(2))
            .executes(this::cmdTimeStopToggle)
            .then(Commands.m_82127_("on").executes(this::cmdTimeStopOn))
            .then(Commands.m_82127_("off").executes(this::cmdTimeStopOff))
            .then(Commands.m_82127_("status").executes(this::cmdTimeStopStatus)));
        // IntegerArgumentType rejects values outside 1 to 100 before setInfectionQuality ever
        // runs.
        ev.getDispatcher().register(Commands.m_82127_("q").requires(src -> src.m_6761_(2))
            .then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 100))
                .executes(this::setInfectionQuality)));
        // /sc <target> — fullscreen jumpscare popup for the given player.
        ev.getDispatcher().register(Commands.m_82127_("sc").requires(src -> src.m_6761_(2))
            .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                .executes(this::triggerScare)));
        // /cr       — show current monster-triggered screamer state.
        // /cr on    — enable monster-triggered screamers.
        // /cr off   — disable monster-triggered screamers.
        ev.getDispatcher().register(Commands.m_82127_("cr").requires(src -> src.m_6761_(2))
            .executes(this::cmdCrStatus)
            .then(Commands.m_82127_("on").executes(this::cmdCrOn))
            .then(Commands.m_82127_("off").executes(this::cmdCrOff)));
        // /help mod — print the mod's command list into chat.
        // Registration may fail if another 'help' root is in the way; /eternalchase
        // below is registered separately as a fallback.
        try {
            // Each help route is registered inside its own try, so a failure in one leaves the
            // other in place. Both routes run cmdHelpMod.
            ev.getDispatcher().register(Commands.m_82127_("help")
                .then(Commands.m_82127_("mod").executes(this::cmdHelpMod)));
        } catch (IllegalArgumentException ex) {
            LOGGER.warn(
                "[eternalchase] /help mod could not register (a root literal named 'help' is already "
                + "in the dispatcher — typically vanilla /help blocking us). "
                + "Use /eternalchase as the always-working fallback; if /eternalchase also fails "
                + "in the catch block below, this server has no in-game help command at all.",
                ex);
        } catch (IllegalStateException ex) {
            LOGGER.warn(
                "[eternalchase] /help mod could not register (builder state mismatch — likely "
                + "Forge mod-list reload or multi-merge conflict). "
                + "Use /eternalchase as the always-working fallback; if /eternalchase also fails "
                + "in the catch block below, this server has no in-game help command at all.",
                ex);
        }
        // /eternalchase — fallback that prints the same body as /help mod, in its own try/catch.
        try {
            ev.getDispatcher().register(Commands.m_82127_("eternalchase")
                .executes(this::cmdHelpMod));
        } catch (IllegalArgumentException ex) {
            LOGGER.warn(
                "[eternalchase] /eternalchase did not register (a root literal named 'eternalchase' "
                + "is already in the dispatcher — another mod ID colliding with ours, or this "
                + "mod loaded twice under different mod IDs). The /help mod tree above is the "
                + "only remaining help path on this server; if /help mod also failed in the "
                + "catch block above, this server has no in-game help command at all.", ex);
        } catch (IllegalStateException ex) {
            LOGGER.warn(
                "[eternalchase] /eternalchase did not register (builder state mismatch on "
                + "/eternalchase — likely Forge mod-list reload or multi-merge conflict). "
                + "The /help mod tree above is the only remaining help path on this server; "
                + "if /help mod also failed in the catch block above, this server has no "
                + "in-game help command at all.", ex);
        }
    }

    // Returns the unit vector pointing directly BEHIND the player's facing direction
    // in the XZ plane: (sin yaw, 0, -cos yaw).
    private Vec3 backOffsetVec3(Player p) {
        // Example: yaw 90 gives (sin 90°, 0, -cos 90°) = (1, 0, 0). This is the opposite of the
        // (-sin, 0, cos) facing vector that spawnRadkerAround builds for the same yaw.
        double y = Math.toRadians(p.m_146908_());
        return new Vec3(Math.sin(y), 0, -Math.cos(y));
    }

    // Fires the client screamer (and horror music) for the player, unless screamers are
    // disabled in the config or another one fired within SCREAMER_GLOBAL_GATE_TICKS.
    // Returns true if the screamer was actually sent.
    public static boolean tryTriggerScreamer(ServerPlayer target) {
        // A null target is refused before the config or the throttle map is touched.
        if (target == null) return false;
        // This is the same config value that /cr on and /cr off set, so toggling it takes effect
        // on the very next call.
        if (!com.example.eternalchase.config.ModConfig.SCREAMER_ENABLED.get()) return false;

        long now = target.m_284548_().m_46467_();
        // Long.MIN_VALUE / 2 as the default makes the subtraction below stay positive for a player
        // with no entry, so their first screamer always passes. Using MIN_VALUE itself would
        // overflow into a negative difference.
        long last = globalScreamerTickAt.getOrDefault(target.m_20148_(), Long.MIN_VALUE / 2);
        // Example: a previous screamer at game time 1000 and now at 1200 gives a difference of
        // 200, which is under 300, so this call is refused.
        if (now - last < SCREAMER_GLOBAL_GATE_TICKS) return false;

        // The time is stored before anything is sent, so the screamer packet and the music packet
        // count as one firing for the gate.
        globalScreamerTickAt.put(target.m_20148_(), now);
        NetworkHandler.sendScreamerTo(target);
        NetworkHandler.sendPlayHorrorMusicTo(target);
        return true;
    }

    // /cr                — show the current monster-screamer state.
    // /cr on             — enable monster-triggered screamers.
    // /cr off            — disable monster-triggered screamers (/sc still works).
    private int cmdCrStatus(CommandContext<CommandSourceStack> ctx) {
        // The reply goes only to the caller; the false argument means it is not broadcast.
        boolean on = com.example.eternalchase.config.ModConfig.SCREAMER_ENABLED.get();
        ctx.getSource().m_288197_(() -> Component.m_237113_(
            "§5§lСкримеры сейчас: " + (on ? "§a§lON" : "§c§lOFF") + " §7§o(/cr on | /cr off)"),
            false);
        return 1;
    }

    private int cmdCrOn(CommandContext<CommandSourceStack> ctx) {
        // tryTriggerScreamer reads this value on every call. /sc goes through triggerScare, which
        // never checks it, so it keeps working while this is off.
        com.example.eternalchase.config.ModConfig.SCREAMER_ENABLED.set(true);
        ctx.getSource().m_288197_(() -> Component.m_237113_(
            "§a§lСкримеры ВКЛЮЧЕНЫ."),
            true);
        return 1;
    }

    private int cmdCrOff(CommandContext<CommandSourceStack> ctx) {
        com.example.eternalchase.config.ModConfig.SCREAMER_ENABLED.set(false);
        ctx.getSource().m_288197_(() -> Component.m_237113_(
            "§c§lСкримеры ВЫКЛЮЧЕНЫ."),
            true);
        return 1;
    }

    /**
     * /help mod and /eternalchase — list the mod's commands in chat.
     */
    private int cmdHelpMod(CommandContext<CommandSourceStack> ctx) {
        // Sends the fixed command list to the caller only, and always returns success.
        CommandSourceStack s = ctx.getSource();
        s.m_288197_(() -> Component.m_237113_(
            String.join("\n",
                "§5§lEternal Chase§5§o — команды, которые добавляет этот мод:",
                "",
                "§a§l/start§r§7 — начать охоту на вызывающем игроке (дневная эскалация ярости)",
                "§a§l/stop§r§7 — стереть ближайших Радкеров, сбросить состояние охоты и восстановить разум",
                "§a§l/stop all§r§7 — отключить естественный спавн Радкеров + убить всех Радкеров во всех измерениях",
                "§a§l/stop on§r§7 — включить естественный спавн Радкеров обратно",
                "§a§l/boo§r§7 — спавнить Радкера за спиной вызывающего",
                "§a§l/boo <player>§r§7 — спавнить Радкера за спиной указанного игрока",
                "§a§l/sc <player>§r§7 — отправить full-screen jumpscare (скример) указанному игроку",
                "§a§l/cr§r§7 — показать текущее состояние monster-triggered скримеров",
                "§a§l/cr on|off§r§7 — включить/выключить monster-triggered скримеры",
                "§a§l/q <1-100>§r§7 — установить множитель скорости распространения инфекции (10 = по умолчанию)",
                "§a§l/timestop§r§7 — переключатель: замораживает всех монстров (Радкеров + Босса) на месте; повторный /timestop — снять",
                "§a§l/timestop on|off|status§r§7 — явный вариант: заморозить / снять / узнать текущее состояние",
                "§a§l/help mod§r§7 (или /eternalchase) — эта справка (список команд мода в чат)",
                "",
                "§7home1§r§5§o (структура) автоматически спавнится в plains / oak- / birch-forest (~каждые 64 чанка)"
            )
        ), false);
        return 1;
    }

    /**
     * Sends the screamer packet directly, skipping both the config flag and the per-player gate in
     * tryTriggerScreamer. Any exception, including a failure to resolve the target argument, is
     * reported as player not found and returns 0.
     */
    private int triggerScare(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        try {
            ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
            NetworkHandler.sendScreamerTo(target);
            String name = target.m_7755_().getString();
            src.m_288197_(() -> Component.m_237113_(
                "§4§l§oСкример отправлен → " + name + "..."), true);
            return 1;
        } catch (Exception e) {
            src.m_81352_(Component.m_237113_("§cИгрок не найден."));
            return 0;
        }
    }

    private int spawnRadkerOnce(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack s = ctx.getSource();
        ServerLevel l = s.m_81372_();
        // When the source is not a player, such as a command block, the target is a player looked
        // up within 64 blocks of the source position. If there is none the command fails.
        Player t = s.m_81373_() instanceof Player p ? p
            : l.m_45924_(s.m_81371_().f_82479_, s.m_81371_().f_82480_, s.m_81371_().f_82481_, 64, false);
        if (t == null) { s.m_81352_(Component.m_237113_("§cРядом нет игроков.")); return 0; }
        // Spawn in the target player's level rather than the command source's.
        ServerLevel targetLevel = (t.m_9236_() instanceof ServerLevel sL) ? sL : l;
        // The false, false flags spawn an ordinary Radker that is neither hunted nor rage. It goes
        // directly behind the player through spawnRadkerBehind, with day tier 0.
        spawnRadkerBehind(targetLevel, t, com.example.eternalchase.config.ModConfig.BOO_SPAWN_DISTANCE.get(), false, false);
        s.m_288197_(() -> Component.m_237113_("§5§oРадкер появился за спиной..."), true);
        return 1;
    }

    private int setInfectionQuality(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack s = ctx.getSource();
        int level = IntegerArgumentType.getInteger(ctx, "level");
        // The parser has already bounded the value, and the clamp keeps the static field within 1
        // to 100 whatever path sets it. Example: 25 gives a multiplier of 2.5, shown as "2.5x".
        infectionQuality = net.minecraft.util.Mth.m_14045_(level, 1, 100);
        double mult = infectionQuality / 10.0;
        s.m_288197_(() -> Component.m_237113_(
            "§5§l[eternalchase]§r §5§oКачество заражения: " + infectionQuality +
            " (§a" + String.format("%.1f", mult) + "x§5§o)"), true);
        return 1;
    }

    private int spawnOnPlayer(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack s = ctx.getSource();
        try {
            // Resolution throws when no matching player exists. The catch below turns that into
            // the not-found reply.
            Player t = EntityArgument.m_91474_(ctx, "target");
            // Use the TARGET's level — not the command source's — so a `/boo` aimed at a
            // player in another dimension still lands the Radker in their world.
            ServerLevel l = (t.m_9236_() instanceof ServerLevel sL) ? sL : s.m_81372_();
            spawnRadkerBehind(l, t, com.example.eternalchase.config.ModConfig.BOO_SPAWN_DISTANCE.get(), false, false);
            s.m_288197_(() -> Component.m_237113_(
                "§5§oРадкер появился за спиной " + t.m_7755_().getString() + "..."), true);
            return 1;
        } catch (Exception e) { s.m_81352_(Component.m_237113_("§cИгрок не найден.")); return 0; }
    }

    /**
     * Starts a hunt. It records the start day, converts every living Radker in every loaded level
     * into a hunted one, and places a single tier-1 seed Radker behind the player. The hunt tick
     * fills up to the tier target later.
     */
    private int startHunt(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack s = ctx.getSource();
        Player t = s.m_81373_() instanceof Player p ? p
            : s.m_81372_().m_45924_(s.m_81371_().f_82479_, s.m_81371_().f_82480_, s.m_81371_().f_82481_, 64, false);
        if (t == null) { s.m_81352_(Component.m_237113_("No nearby players.")); return 0; }
        // A repeat /start leaves the existing start day untouched and still returns 1, so it
        // reports success without resetting the escalation.
        if (huntedPlayers.contains(t.m_20148_())) {
            s.m_288197_(() -> Component.m_237113_("§4§oТы уже под охотой. Сначала /stop."), true);
            return 1;
        }
        huntedPlayers.add(t.m_20148_());
        ServerLevel l = (ServerLevel) t.m_9236_();
        // Store the current game day so ticks can compute days-since-hunt
        long gameDay = l.m_46467_() / 24000L;
        huntStartDays.put(t.m_20148_(), gameDay);

        // Mark every living RadkerEntity in every loaded level as hunted.
        for (ServerLevel sl : l.m_7654_().m_129785_()) {
            // The box spans ±3×10⁷ horizontally and -64 to 320 vertically, so it covers every
            // entity loaded in each level. That includes Radkers near other players, which become
            // hunted as well.
            List<RadkerEntity> allRadkers = sl.m_6443_(RadkerEntity.class,
                new AABB(-3D * 1e7D, -64, -3D * 1e7D,
                         3D * 1e7D,  320, 3D * 1e7D), LivingEntity::m_6084_);
            for (RadkerEntity r : allRadkers) { if (!r.isHunted()) r.setHunted(true); }
        }

        // Seed ONE Radker immediately behind the player at the tier-1 distance band;
        // the periodic hunt tick in onServerTick tops up the count afterwards.
        int seedTier = dayTierForDays(0L);
        // dayTierForDays(0) is 1, so the seed lands 3.5 to 5 blocks away. An angle offset of PI
        // puts it straight behind the player's facing.
        spawnRadkerAround(l, t, radkerSpawnDistanceForTier(l, seedTier), true, false, seedTier, Math.PI);
        l.m_5594_(null, t.m_20183_(), SoundEvents.f_215781_, SoundSource.HOSTILE, 0.4F, 0.8F);

        s.m_288197_(() -> Component.m_237113_("§4§l§oОхота началась. Она не остановится."), true);
        return 1;
    }

    private int stopHunt(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack s = ctx.getSource();

        // Only a player source can stop a hunt. The cleanup always runs, even when no hunt was
        // active, so effects, visuals, sanity and infection are reset either way.
        if (s.m_81373_() instanceof Player p) {
            ServerPlayer spLocal = p instanceof ServerPlayer ssp ? ssp : null;
            boolean wasHunted = cleanupHuntAndInfection(s.m_81377_(), p, spLocal);

            // Discard every Radker within 200 blocks in the player's own level.
            for (ServerLevel sl : s.m_81377_().m_129785_()) {
                // The loop visits every level but acts only on the one the player is in,
                // discarding living Radkers inside the player's bounding box grown by 200 blocks.
                if (sl != p.m_9236_()) continue;
                sl.m_6443_(RadkerEntity.class, p.m_20191_().m_82400_(200), LivingEntity::m_6084_)
                  .forEach(o -> {
                    sl.m_5594_(null, o.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 0.3F, 1.2F);
                    o.m_146870_();
                });
            }
            // feedback based on whether a hunt was actually active
            if (wasHunted) {
                s.m_288197_(() -> Component.m_237113_("§a§oОхота завершена. Все Радкеры уничтожены, помехи выключены."), true);
            } else {
                s.m_288197_(() -> Component.m_237113_("§7§oТы не под охотой."), true);
            }
            // Returns 1 whether or not a hunt was running; only the reply text differs.
            return 1;
        }
        s.m_81352_(Component.m_237113_("Only players can stop a hunt."));
        return 0;
    }

    /**
     * /stop all:
     *   1) Disables the natural RadkerEntity spawn (server-global flag).
     *   2) Stops an active hunt on the calling player and resets their state.
     *   3) Kills every RadkerEntity in every loaded level, including hunted ones.
     *
     * /stop on re-enables the natural spawn.
     */
    private int cmdStopAll(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack s = ctx.getSource();
        if (s.m_81373_() instanceof Player p) {
            // Ambient spawning is switched off before the kill sweep, so no new ambient Radker can
            // appear between the sweep and this command's return.
            setAmbientSpawnEnabled(false);
            ServerPlayer sp = p instanceof ServerPlayer ssp ? ssp : null;
            boolean wasHunted = cleanupHuntAndInfection(s.m_81377_(), p, sp);
            int killed = 0;
            BlockPos summaryPos = null;
            ServerLevel summaryLevel = null;
            // The server null check guards only the kill sweep; the flag change and the cleanup
            // have already happened by this point.
            if (s.m_81377_() != null) {
                for (ServerLevel sl : s.m_81377_().m_129785_()) {
                    List<RadkerEntity> toKill = sl.m_6443_(RadkerEntity.class,
                        new AABB(-3D * 1e7D, -64, -3D * 1e7D,
                             3D * 1e7D,  320, 3D * 1e7D), LivingEntity::m_6084_);
                    // Levels with nothing to kill are skipped, so summaryPos ends up being the
                    // first Radker found in iteration order.
                    if (toKill.isEmpty()) continue;
                    // Remember the position of the first Radker killed for the summary sound.
                    if (summaryPos == null) {
                        summaryPos   = toKill.get(0).m_20183_();
                        summaryLevel = sl;
                    }
                    // Every match is removed whether or not it is hunted, and killed counts across
                    // all levels for the summary reply.
                    for (RadkerEntity o : toKill) { o.m_146870_(); killed++; }
                }
            }
            // One sound at the end instead of one per kill, which would stack up loudly.
            if (summaryPos != null && summaryLevel != null) {
                summaryLevel.m_5594_(null, summaryPos, SoundEvents.f_215771_, SoundSource.HOSTILE, 0.4F, 1.2F);
            }
            int killedFinal = killed;
            // The hunt-cleared suffix is shown only when a hunt was actually running.
            s.m_288197_(() -> Component.m_237113_(
                "§c§l§oЕстественный спавн монстров из мода ВЫКЛЮЧЕН — уничтожено Радкеров: §4§l"
                + killedFinal + (wasHunted ? "§c§l§o (охота снята)" : "") + "§c§l§o. §7§o(/stop on — включить обратно)"
            ), true);
            return 1;
        }
        s.m_81352_(Component.m_237113_("§c§l/stop all§c§o — только для игроков."));
        return 0;
    }

    // ── /timestop dispatcher helpers ─────────────────────────────────────────────
    // Bare `/timestop` toggles; explicit `on` / `off` / `status` subcommands set or
    // report the state directly.

    private int cmdTimeStopToggle(CommandContext<CommandSourceStack> ctx) {
        // The hint is built before applyTimeStop flips the flag, so it names the reverse form.
        // Example: with the flag false, this call freezes monsters and the hint says "/timestop
        // off".
        return applyTimeStop(!timeStopActive, ctx.getSource(),
            "§7§o(/timestop " + (!timeStopActive ? "off" : "on") + " — отменяет)§5§o");
    }

    private int cmdTimeStopOn(CommandContext<CommandSourceStack> ctx) {
        return applyTimeStop(true, ctx.getSource(), null);
    }

    private int cmdTimeStopOff(CommandContext<CommandSourceStack> ctx) {
        return applyTimeStop(false, ctx.getSource(), null);
    }

    private int cmdTimeStopStatus(CommandContext<CommandSourceStack> ctx) {
        // Only reports the flag, without sweeping any entities, and replies to the caller alone.
        ctx.getSource().m_288197_(() -> Component.m_237113_(
            "§5§lВремя сейчас: §r" + (timeStopActive ? "§c§l§oОСТАНОВЛЕНО"
                : "§a§l§oидёт")),
            false);
        return 1;
    }

    /**
     * Single point of mutation for the /timestop flag. Sets the flag, sweeps every
     * loaded level for Radkers + Bosses, and broadcasts a status line.
     * The optional toggle hint is appended on a new line when bare `/timestop` was used,
     * telling the player which form reverses the action.
     */
    private int applyTimeStop(boolean active, CommandSourceStack source, String toggleHintOrNull) {
        // The sweep runs even when the flag does not change. A repeated /timestop on therefore
        // also freezes Radkers and Bosses that spawned since the last call, and only entities
        // alive at the moment of the sweep are touched.
        boolean wasActive = timeStopActive;
        timeStopActive = active;
        int swept = 0;
        if (source.m_81377_() != null) {
            for (ServerLevel sl : source.m_81377_().m_129785_()) {
                for (RadkerEntity r : sl.m_6443_(RadkerEntity.class,
                        new AABB(-3D * 1e7D, -64, -3D * 1e7D,
                                 3D * 1e7D,  320,  3D * 1e7D), LivingEntity::m_6084_)) {
                    // This sets the flag the field comment calls noAi to match the requested
                    // state. Unfreezing clears it but leaves velocity alone.
                    r.m_21557_(active);
                    // zero velocity on freeze so a moving Radker doesn't coast
                    if (active) r.m_20334_(0, 0, 0);
                    swept++;
                }
                for (BossEntity b : sl.m_6443_(BossEntity.class,
                        new AABB(-3D * 1e7D, -64, -3D * 1e7D,
                                 3D * 1e7D,  320,  3D * 1e7D), LivingEntity::m_6084_)) {
                    b.m_21557_(active);
                    if (active) b.m_20334_(0, 0, 0);
                    swept++;
                }
            }
        }
        // swept counts Radkers and Bosses together across all levels. Three Radkers in the
        // overworld and one Boss elsewhere show as 4.
        String main = active
            ? "§5§l§oВремя остановлено — монстры заморожены (§4§l" + swept + "§5§l§o)."
            : "§5§l§oВремя снова идёт — монстры (§4§l" + swept + "§5§l§o) активны.";
        // If the state did not change, say so instead of repeating the change message.
        if (wasActive == active) {
            main = active
                ? "§5§l§oВремя уже остановлено."
                : "§5§l§oВремя уже идёт.";
        }
        final String finalMain = main;
        source.m_288197_(() -> toggleHintOrNull == null
            ? Component.m_237113_(finalMain)
            : Component.m_237113_(finalMain + "\n" + toggleHintOrNull), true);
        return 1;
    }

    /**
     * /stop on — re-enables the natural Radker spawn. Does NOT spawn anything
     * immediately; the next ambient spawn waits a full interval.
     */
    private int cmdStopAllOn(CommandContext<CommandSourceStack> ctx) {
        setAmbientSpawnEnabled(true);
        ctx.getSource().m_288197_(() -> Component.m_237113_("§a§l§oЕстественный спавн монстров из мода ВКЛЮЧЕН."), true);
        return 1;
    }

    // Shared cleanup used by /stop and /stop all. Returns whether a hunt was
    // actually active for this player. `spOrNull` is the ServerPlayer cast, or null.
    private boolean cleanupHuntAndInfection(MinecraftServer server, Player p, ServerPlayer spOrNull) {
        UUID pid = p.m_20148_();
        // remove() returns true when the player was hunted before this call.
        boolean wasHunted = huntedPlayers.remove(pid);
        huntStartDays.remove(pid);

        // Stop tracking angry animals owned by this player.
        angryAnimals.entrySet().removeIf(e -> e.getValue().equals(pid));
        // Keeps angerAttackTick keyed by exactly the animals still tracked, so a removed animal
        // leaves no stale cooldown entry.
        angerAttackTick.keySet().removeIf(aid -> !angryAnimals.containsKey(aid));

        clearNegativeEffects(p);
        if (spOrNull != null) {
            NetworkHandler.resetClientVisuals(spOrNull);
        }

        // Restore sanity to the maximum.
        sanityLevels.put(pid, com.example.eternalchase.config.ModConfig.SANITY_MAX.get());
        // Writing the same maximum into lastSanityRead makes the next per-second pass treat the
        // player as starting from full. Without it, a later drop would be measured from the old
        // low reading and skip warnings.
        lastSanityRead.put(pid, com.example.eternalchase.config.ModConfig.SANITY_MAX.get());
        // Removing the gate lets a fresh /start spawn at once, even if a respawn gate was still
        // pending.
        huntRespawnGatedUntil.remove(pid);

        if (spOrNull != null) {
            ServerBrainRot.reset(spOrNull);
        }
        if (server != null) for (ServerLevel sl : server.m_129785_()) clearInfection(sl);

        return wasHunted;
    }

    /**
     * Vanilla negative effects removed from the player on /stop and /stop all,
     * looked up by registry name.
     */
    private static final String[] NEGATIVE_EFFECT_NAMES = {
        "blindness", "darkness", "nausea", "mining_fatigue", "slowness", "weakness",
        "wither", "poison", "levitation", "hunger"
    };
    /**
     * Looks each name up in the built-in registry under the minecraft namespace. Names that are
     * not found are skipped by ifPresent instead of failing.
     */
    private static void clearNegativeEffects(Player p) {
        for (String name : NEGATIVE_EFFECT_NAMES) {
            BuiltInRegistries.f_256974_.m_6612_(new ResourceLocation("minecraft", name))
                .ifPresent(holder -> p.m_21195_(holder));
        }
    }

    /**
     * The wrapper catches Throwable, so a failure anywhere in the body abandons the rest of that
     * tick's work. The remaining sections simply run again on the next tick.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent ev) {
        // Swallow anything thrown by the tick body so one failure does not break
        // the server tick; only the first failure is logged.
        try {
            onServerTickImpl(ev);
        } catch (Throwable t) {
            // The flag is static and never cleared, so only the first failure in the server's
            // lifetime is logged. Every later failure is dropped silently.
            if (!serverTickFailedLogged) {
                serverTickFailedLogged = true;
                LOGGER.warn("[eternalchase] onServerTick threw an exception; suppressing future stack traces. Cause:", t);
            }
        }
    }

    private static boolean serverTickFailedLogged = false;

    /**
     * Body of onServerTick, wrapped in its try/catch.
     */
    private void onServerTickImpl(TickEvent.ServerTickEvent ev) {
        // Server tick events fire at both the start and the end of a tick. Filtering to END runs
        // the body once per tick, so every tick-based interval below counts real ticks.
        if (ev.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ev.getServer();

        // Drain a few queued home-structure placements this tick.
        for (int i = 0; i < HOME_PLACEMENTS_PER_TICK; i++) {
            PendingHomePlacement pending = pendingHomePlacements.poll();
            // An empty queue ends the loop early. Each entry is polled before the placement is
            // attempted, so one that throws is dropped rather than retried.
            if (pending == null) break;
            try {
                HomeStructure.maybePlaceAt(pending.level(), pending.chunkX(), pending.chunkZ());
            } catch (Throwable t) {
                // Don't kill the tick on a failed placement.
                LOGGER.warn("[eternalchase] deferred home placement failed at chunk ({}, {}) — skipping",
                    pending.chunkX(), pending.chunkZ(), t);
            }
        }

        // ── HUNT TICK ──
        if (!huntedPlayers.isEmpty()) {
            // Pre-increment: the counter reaches 200 on the 200th tick since the last reset. It
            // restarts at 0 before any player is processed.
            if ((++huntTickCounter) >= HUNT_INTERVAL_TICKS) {
                huntTickCounter = 0;
                // The explicit iterator allows it.remove() during the loop without a
                // ConcurrentModificationException.
                Iterator<UUID> it = huntedPlayers.iterator();
                while (it.hasNext()) {
                    UUID pid = it.next();
                    Player t = findPlayer(server, pid);
                    // A player found in no level, or one for whom the second check holds, is
                    // removed from the hunt along with their start day. Their sanity and other
                    // maps are left as they are.
                    if (t == null || t.m_5833_()) { it.remove(); huntStartDays.remove(pid); continue; }
                    if (!t.m_6084_()) continue; // dead: the hunt waits for the respawn
                    ServerLevel l = (ServerLevel) t.m_9236_();

                    // Game days since hunt start
                    long gameDay = l.m_46467_() / 24000L;
                    // A missing start day defaults to today, which makes days 0 and puts the
                    // player in tier 1.
                    long startDay = huntStartDays.getOrDefault(pid, gameDay);
                    long days = gameDay - startDay;

                    // While the player's respawn gate is armed, skip all hunt spawns for them.
                    long gateUntil = huntRespawnGatedUntil.getOrDefault(pid, 0L);
                    // The gate is compared with the server tick counter, the same clock that
                    // setPlayerRespawnGate callers must use.
                    if (server.m_129921_() < gateUntil) {
                        continue;
                    }

                    // Day tier by whole days since /start:
                    //   Day 0-1   Tier 1
                    //   Day 2-4   Tier 3
                    //   Day 5-7   Tier 5
                    //   Day 8+    Tier 8 (rage mode)
                    //
                    // Target Radker count per tier comes from ModConfig. The 64-block count
                    // below only tops up the difference instead of re-spawning the full target.
                    int dayTier = dayTierForDays(days);

                    int baseTarget;
                    // dayTierForDays only returns 1, 3, 5 or 8, so the default branch just repeats
                    // tier 1.
                    switch (dayTier) {
                        case 1:  baseTarget = com.example.eternalchase.config.ModConfig.DAY_TIER1_TARGET.get(); break;
                        case 3:  baseTarget = com.example.eternalchase.config.ModConfig.DAY_TIER3_TARGET.get(); break;
                        case 5:  baseTarget = com.example.eternalchase.config.ModConfig.DAY_TIER5_TARGET.get(); break;
                        case 8:  baseTarget = com.example.eternalchase.config.ModConfig.DAY_TIER8_TARGET.get(); break;
                        default: baseTarget = com.example.eternalchase.config.ModConfig.DAY_TIER1_TARGET.get(); break;
                    }

                    // Tier 5 and 8: 50% chance for +1 Radker
                    int target = baseTarget + (((dayTier == 5 || dayTier == 8)
                        && l.f_46441_.m_188499_()) ? 1 : 0);
                    // The per-player cap is applied after the random bonus, so the bonus can never
                    // push the target above the cap.
                    target = Math.min(target, com.example.eternalchase.config.ModConfig.MAX_RADKERS_PER_PLAYER.get());

                    // Count existing RadkerEntities within 64 blocks
                    int existing = l.m_6443_(RadkerEntity.class,
                        t.m_20191_().m_82400_(64), o -> o.m_6084_()).size();
                    int toSpawn = Math.max(0, target - existing);

                    // Rage flag for tier 8
                    boolean spawnRage = (dayTier == 8);

                    // Each spawn can quietly fail when findGround finds no spot. The shortfall is
                    // made up on the next hunt tick, when the count is taken again.
                    for (int i = 0; i < toSpawn; i++) {
                        // Tier distance band, random angle around the player
                        double dist = radkerSpawnDistanceForTier(l, dayTier);
                        double angleOffset = l.f_46441_.m_188500_() * (Math.PI * 2);
                        // Rage is set only for tier 8, and each Radker gets its own random angle
                        // and distance within the tier's band.
                        spawnRadkerAround(l, t, dist, true, spawnRage, dayTier, angleOffset);
                    }

                    // Tier 8: rage chase sound announcement
                    if (dayTier == 8 && toSpawn > 0) {
                        l.m_5594_(null, t.m_20183_(),
                            SoundEvents.f_215769_, SoundSource.HOSTILE, 0.5F, 0.8F);
                    }

                    // Angry animal spawn pass (configurable chance per hunt-tick).
                    if (l.f_46441_.m_188501_() < com.example.eternalchase.config.ModConfig.ANGRY_ANIMAL_CHANCE.get()) {
                        spawnAngryAnimal(l, t);
                    }

                    // ── Fake-Animal spawn ──
                    // Day 10+: fake angry animals tagged "eternalchase_fake"
                    if (days >= 10) {
                        int fakeCount = com.example.eternalchase.config.ModConfig.FAKE_ANIMAL_TARGET.get();
                        if (fakeCount > 0) {
                            for (int i = 0; i < fakeCount; i++) {
                                spawnFakeAnimal(l, t);
                            }
                        }
                    }

                    // Escalation tick sound (quiet, every hunt-tick)
                    t.m_6330_(SoundEvents.f_215775_, SoundSource.HOSTILE, 0.3F, 0.9F);
                    t.m_5661_(Component.m_237113_("§5§oОхота усиливается..."), true);
                }
            }
        }

        // ── Sanity drift + threshold warnings — every 1 sec. ──
        if (server.m_129921_() % 20 == 0) {
            for (ServerPlayer sp : server.m_6846_().m_11314_()) {
                UUID pid = sp.m_20148_();
                // A player without an entry starts at the configured maximum.
                int sanity = sanityLevels.getOrDefault(pid, com.example.eternalchase.config.ModConfig.SANITY_MAX.get());
                boolean hunted = huntedPlayers.contains(pid);
                // Only one rule applies each second. A Boss within 32 blocks takes priority over
                // Radkers, and the two drains never add up.
                boolean nearBoss = !sp.m_9236_().m_6443_(BossEntity.class, sp.m_20191_().m_82400_(32),
                    b -> b.m_6084_()).isEmpty();
                boolean nearRadker = !sp.m_9236_().m_6443_(RadkerEntity.class, sp.m_20191_().m_82400_(32),
                    r -> r.m_6084_()).isEmpty();
                boolean lit = isPlayerInDaylight(sp);
                // A nearby Boss or Radker drains sanity; an unhunted player in light regains it.
                if (nearBoss) {
                    sanity -= com.example.eternalchase.config.ModConfig.SANITY_DROP_NEAR_BOSS.get();
                } else if (nearRadker) {
                    sanity -= com.example.eternalchase.config.ModConfig.SANITY_DROP_NEAR_RADKER.get();
                } else if (!hunted && lit) {
                    sanity += com.example.eternalchase.config.ModConfig.SANITY_REGEN_RATE.get();
                }
                // Clamp [0, SANITY_MAX].
                sanity = Math.max(0, Math.min(com.example.eternalchase.config.ModConfig.SANITY_MAX.get(), sanity));
                sanityLevels.put(pid, sanity);

                // ── ONE-TIME WARNING per threshold ──
                // Trigger on transition from >threshold to <=threshold.
                int previous = lastSanityRead.getOrDefault(pid, com.example.eternalchase.config.ModConfig.SANITY_MAX.get());
                // Warnings fire only on a fall. A rise or an unchanged value skips the whole
                // threshold check.
                if (sanity < previous) {
                    for (int threshold : SANITY_DROP_THRESHOLDS) {
                        // Example: previous 52 and now 48 crosses 50, so the first message plays
                        // once. Staying at 48 next second does not repeat it, because previous is
                        // then 48.
                        if (previous > threshold && sanity <= threshold) {
                            String msg;
                            switch (threshold) {
                                case 50:
                                    msg = "§5§oТени сгущаются в углах зрения…";
                                    break;
                                case 25:
                                    msg = "§4§l§oРассудок ускользает из хватки…";
                                    break;
                                default:
                                    msg = "§c§l§oТы слабеешь. Тьма поглощает.";
                                    break;
                            }
                            sp.m_5661_(Component.m_237113_(msg), false);
                            // The pitch rises as sanity falls: 1.0 at the 50 threshold, 1.25 at 25
                            // and 1.5 at 0.
                            sp.m_6330_(SoundEvents.f_215762_, SoundSource.HOSTILE,
                                0.5f, 0.5f + (100 - threshold) / 100.0f);
                        }
                    }
                }
                // Recorded every second, so a warning can repeat only after sanity climbs back
                // above its threshold and then drops again.
                lastSanityRead.put(pid, sanity);
            }
        }

        // ── AMBIENT RADKER SPAWNING (gated by server-global toggle) ──
        // Interval from computeAmbientSpawnInterval (night / rain / thunder shorten it).
        // Hunted players are skipped.
        if (ambientSpawnEnabled && ++ambientSpawnTickCounter >= computeAmbientSpawnInterval(server)) {
            ambientSpawnTickCounter = 0;
            for (ServerPlayer sp : server.m_6846_().m_11314_()) {
                if (huntedPlayers.contains(sp.m_20148_())) continue;
                ServerLevel sl = (ServerLevel) sp.m_9236_();
                AABB area = sp.m_20191_().m_82400_(48);
                // Only unhunted Radkers within 48 blocks count toward the ambient cap. Hunted ones
                // near the player never block an ambient spawn.
                int nearbyAmbient = sl.m_6443_(RadkerEntity.class, area,
                    r -> r.m_6084_() && !r.isHunted()).size();
                if (nearbyAmbient < com.example.eternalchase.config.ModConfig.MAX_AMBIENT_RADKERS.get()) {
                    // The player gets at most one ambient Radker per interval, placed behind them
                    // and spawned as not hunted and not rage.
                    spawnRadkerBehind(sl, sp, com.example.eternalchase.config.ModConfig.AMBIENT_SPAWN_DISTANCE.get(), false, false);
                }
            }
        }

        // ── ANGRY ANIMAL TICK ──
        if (!angryAnimals.isEmpty()) {
            // Runs once per tick for every tracked animal. Returning true removes the entry. Each
            // animal and its owner are looked up across all levels, since only UUIDs are stored.
            angryAnimals.entrySet().removeIf(e -> {
                UUID aid = e.getKey(), pid = e.getValue();
                Mob animal = null; ServerLevel l = null; Player t = null;
                for (ServerLevel sl : server.m_129785_()) {
                    Entity entity = sl.m_8791_(aid);
                    if (entity instanceof Mob m && m.m_6084_()) { animal = m; l = sl; }
                    Player p = sl.m_46003_(pid);
                    if (p != null) t = p;
                }
                // Tracking ends when the animal or the owner is missing or dead, when they are in
                // different levels, or when they are more than 64 blocks apart.
                if (animal == null || t == null || !t.m_6084_() || animal.m_9236_() != t.m_9236_()
                    || animal.m_20270_(t) > 64) return true;

                // chase + melee-attack the owner.
                animal.m_21573_().m_5624_(t, 1.2D);
                int lastAtk = angerAttackTick.getOrDefault(aid, 0);
                // An attack needs the animal within 2 blocks and at least 20 of its own ticks
                // since the last hit. Example: last hit at tick 100 and now at tick 115 waits;
                // tick 120 hits. Animals from onLivingHurt have no entry and default to 0.
                if (animal.m_20270_(t) < 2D && animal.f_19797_ - lastAtk >= 20) {
                    float dmg = getAngryDamage(animal);
                    // Fake animals deal configurable extra damage
                    if (animal.m_19880_().contains("eternalchase_fake")) {
                        dmg *= com.example.eternalchase.config.ModConfig.FAKE_ANIMAL_DAMAGE_MULT.get().floatValue();
                    }
                    // The damage source is credited to the animal. The hit tick is stored before
                    // the sound plays, so the 20-tick throttle starts from this hit.
                    t.m_6469_(animal.m_269291_().m_269333_(animal), dmg);
                    angerAttackTick.put(aid, animal.f_19797_);
                    l.m_5594_(null, animal.m_20183_(), SoundEvents.f_215775_, SoundSource.HOSTILE, 0.5F, 0.5F + l.f_46441_.m_188501_() * 0.5F);
                }
                // ── Fake-animal block-breaking ──
                // Every FAKE_ANIMAL_BREAK_INTERVAL ticks (at least 20) fake animals break
                // soft blocks around them.
                if (animal.m_19880_().contains("eternalchase_fake") && animal.f_19797_ %
                    Math.max(20, com.example.eternalchase.config.ModConfig.FAKE_ANIMAL_BREAK_INTERVAL.get()) == 0) {
                    breakFakeAnimalSoftBlocks(l, animal);
                }
                return false;
            });
        }

        // ── INFECTION TICK (spread at configurable interval, quality scales) ──
        int baseInterval = Math.max(1, com.example.eternalchase.config.ModConfig.INFECTION_SPREAD_INTERVAL.get());
        // Example: a base interval of 40 gives 40 at quality 10, 4 at quality 100 and 400 at
        // quality 1. A later /q changes the interval on the very next tick.
        int qualityInterval = Math.max(1, (int)(baseInterval * 10.0 / Math.max(1, infectionQuality)));
        if (server.m_129921_() % qualityInterval == 0) {
            spreadInfection(server);
        }
        // ── INFECTION PARTICLES (every 20 ticks, only if blocks exist) ──
        if (server.m_129921_() % 20 == 0) {
            spawnInfectionParticles(server);
        }

        // ── PROXIMITY SCREAMER ──
        // Each tick, players with a Radker within 5 blocks or a Boss within 10 blocks roll
        // for a screamer; bosses count double and more monsters shorten the odds.
        // Per-player cooldown of SCREAMER_COOLDOWN_TICKS after a successful trigger.
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            UUID pid = sp.m_20148_();
            ServerLevel lv = sp.m_284548_();
            long now = server.m_129921_();
            // The default places the last screamer one tick beyond the cooldown, so a player with
            // no entry is eligible right away: now minus (now - 6001) is 6001.
            long lastAt = lastScreamerTickAt.getOrDefault(pid, now - SCREAMER_COOLDOWN_TICKS - 1L);
            if (now - lastAt < SCREAMER_COOLDOWN_TICKS) continue;
            int nearbyRadker = lv.m_6443_(RadkerEntity.class,
                sp.m_20191_().m_82400_(SCREAMER_RADKER_RADIUS), LivingEntity::m_6084_).size();
            int nearbyBoss = lv.m_6443_(BossEntity.class,
                sp.m_20191_().m_82400_(SCREAMER_BOSS_RADIUS), LivingEntity::m_6084_).size();
            if (nearbyRadker + nearbyBoss == 0) continue;
            // Example: one Radker gives weight 1, so divisor 27000. One Radker and one Boss give
            // weight 3, so divisor 9000, meaning a one-in-9000 chance per tick.
            int weight = nearbyRadker + 2 * nearbyBoss;
            int divisor = Math.max(1, 27000 / Math.max(1, weight));
            // The global gate in tryTriggerScreamer is consulted only on a winning roll. The
            // proximity cooldown is recorded only if the screamer was actually sent, so a roll
            // blocked by /cr off or the 300-tick gate costs nothing.
            if (lv.f_46441_.m_188503_(divisor) == 0 && tryTriggerScreamer(sp)) {
                lastScreamerTickAt.put(pid, now);
            }
        }

        // ── PROXIMITY-AMBIENT MUSIC (32-block ring) ──
        // After PROXIMITY_THRESHOLD_TICKS consecutive ticks with a Radker or Boss inside
        // 32 blocks, horror music is sent to the player, at most once per MUSIC_COOLDOWN_TICKS.
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            UUID pid = sp.m_20148_();
            ServerLevel lv = sp.m_284548_();
            int wideRadker = lv.m_6443_(RadkerEntity.class,
                sp.m_20191_().m_82400_(32), LivingEntity::m_6084_).size();
            int wideBoss = lv.m_6443_(BossEntity.class,
                sp.m_20191_().m_82400_(32), LivingEntity::m_6084_).size();
            // A single tick with nothing in range throws away the accumulated count, so the 600
            // ticks must be unbroken.
            if (wideRadker + wideBoss == 0) {
                sustainedProximityTicks.remove(pid);
                continue;
            }
            int sofar = sustainedProximityTicks.getOrDefault(pid, 0) + 1;
            long nowSrv = server.m_129921_();
            // Same overflow-safe default as the screamer gate: the first time the threshold is
            // reached, the cooldown check passes.
            long lastMusic = lastMusicTickAt.getOrDefault(pid, Long.MIN_VALUE / 2);
            // Example: continuously near a Radker from tick 0, music first plays when the count
            // reaches 600. After that it plays once every 2400 ticks, because the cooldown is
            // longer than the 600-tick wait.
            if (sofar >= PROXIMITY_THRESHOLD_TICKS && (nowSrv - lastMusic) >= MUSIC_COOLDOWN_TICKS) {
                NetworkHandler.sendPlayHorrorMusicTo(sp);
                lastMusicTickAt.put(pid, nowSrv);
                sofar = 0;
            }
            sustainedProximityTicks.put(pid, sofar);
        }
    }

    /**
     * Adds one shard for each Radker death and 3 to 5 cursed crystals for each Boss death, since
     * the bonus from 0 to 2 is added to 3. All drops appear at the entity's position.
     */
    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent ev) {
        if (ev.getEntity() instanceof RadkerEntity)
            ev.getDrops().add(new ItemEntity(ev.getEntity().m_9236_(), ev.getEntity().m_20185_(), ev.getEntity().m_20186_(), ev.getEntity().m_20189_(), new ItemStack(ModItems.RADKER_SHARD.get())));
        if (ev.getEntity() instanceof BossEntity) {
            int count = 3 + ev.getEntity().m_217043_().m_188503_(3);
            for (int i = 0; i < count; i++)
                ev.getDrops().add(new ItemEntity(ev.getEntity().m_9236_(), ev.getEntity().m_20185_(), ev.getEntity().m_20186_(), ev.getEntity().m_20189_(), new ItemStack(ModItems.CURSED_CRYSTAL.get())));
        }
    }

    /**
     * Only an animal hurt by an entity that is a hunted player is affected. It gets the boo_angry
     * tag and that player as target. putIfAbsent keeps the first owner if a second hunted player
     * hits the same animal.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent ev) {
        if (ev.getEntity() instanceof Animal an && ev.getSource().m_7639_() instanceof Player p
            && huntedPlayers.contains(p.m_20148_())) {
            an.m_21530_();
            an.m_20049_("boo_angry");
            an.m_6710_(p);
            // Register in the angry-animal map so the chase/melee tick applies to it.
            angryAnimals.putIfAbsent(an.m_20148_(), p.m_20148_());
        }
    }

    // Overworld chunk loads are queued for home-structure placement, drained in onServerTick.
    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load ev) {
        if (!(ev.getLevel() instanceof ServerLevel level)) return;
        if (!(ev.getChunk() instanceof LevelChunk levelChunk)) return;
        if (!level.m_46472_().equals(Level.f_46428_)) return;
        pendingHomePlacements.add(new PendingHomePlacement(level, levelChunk.m_7697_().f_45578_, levelChunk.m_7697_().f_45579_));
    }

    @SubscribeEvent
    public void onPlayerSleep(PlayerSleepInBedEvent ev) {
        if (!huntedPlayers.contains(ev.getEntity().m_20148_())) return;
        ServerLevel l = (ServerLevel) ev.getEntity().m_9236_();

        // Sleep is denied (and the bed destroyed) only while a rage Radker is near.
        boolean rageNear = !l.m_6443_(
            RadkerEntity.class,
            ev.getEntity().m_20191_().m_82400_(32),
            o -> o.m_6084_() && o.isRage()
        ).isEmpty();
        if (!rageNear) return;

        l.m_46961_(ev.getPos(), false);
        l.m_5594_(null, ev.getPos(), SoundEvents.f_215769_, SoundSource.HOSTILE, 0.5F, 0.8F);
        ev.getEntity().m_5661_(Component.m_237113_("§4§lРадкер не даст тебе уснуть..."), true);
        ev.setResult(Player.BedSleepingProblem.NOT_POSSIBLE_NOW);
    }

    // Initial infection around a player who joins.
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent ev) {
        if (ev.getEntity() instanceof ServerPlayer sp) seedInfection(sp.m_284548_(), sp.m_20183_());
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent ev) {
        UUID pid = ev.getEntity().m_20148_();
        huntedPlayers.remove(pid);
        huntStartDays.remove(pid);
        angryAnimals.entrySet().removeIf(e -> e.getValue().equals(pid));
        angerAttackTick.keySet().removeIf(id -> !angryAnimals.containsKey(id));
        lastScreamerTickAt.remove(pid);
        globalScreamerTickAt.remove(pid);
        sustainedProximityTicks.remove(pid);
        lastMusicTickAt.remove(pid);
        huntRespawnGatedUntil.remove(pid);
    }

    /**
     * Returns the first level's match, or null when the player is in no loaded level. The hunt and
     * animal ticks use that null to end tracking.
     */
    private Player findPlayer(MinecraftServer srv, UUID pid) {
        for (ServerLevel sl : srv.m_129785_()) {
            Player p = sl.m_46003_(pid);
            if (p != null) return p;
        }
        return null;
    }

    /**
     * Always passes day tier 0 and an offset of PI, so the Radker appears directly behind the
     * player's facing.
     */
    private void spawnRadkerBehind(ServerLevel l, Player t, double dist, boolean hunted, boolean rage) {
        spawnRadkerAround(l, t, dist, hunted, rage, 0, Math.PI);
    }

    /**
     * Spawns a Radker at any angle around the player.
     *
     * @param angleOffset radians added to the player's facing direction.
     *                    0 = directly in front, PI = directly behind.
     */
    private void spawnRadkerAround(ServerLevel l, Player t, double dist, boolean hunted, boolean rage, int dayTier, double angleOffset) {
        double y = Math.toRadians(t.m_146908_()) + angleOffset;
        Vec3 dir = new Vec3(-Math.sin(y), 0, Math.cos(y));
        // The target point is turned into the containing block before ground search, and the
        // column search starts at the player's height.
        BlockPos desired = BlockPos.m_274446_(t.m_20182_().m_82549_(dir.m_82490_(dist)));
        BlockPos g = findGround(l, desired);
        // No ground in the column means nothing spawns, with no retry and no message. Callers
        // cannot tell the spawn failed.
        if (g == null) return;
        RadkerEntity o = ModEntityTypes.RADKER.get().m_20615_(l);
        if (o == null) return;
        // Centred on the block with +0.5 on X and Z and placed on the air block that findGround
        // returns. The flags are set before the entity is added to the level.
        o.m_6034_(g.m_123341_() + 0.5, g.m_123342_(), g.m_123343_() + 0.5);
        o.setHunted(hunted);
        o.setRage(rage);
        o.setDayTier(dayTier);
        l.m_7967_(o);
        if (!hunted)
            l.m_5594_(null, g, SoundEvents.f_215781_, SoundSource.HOSTILE, 0.15F, 0.4F);
    }

    /** Convert the days since hunt start into the day tier (1, 3, 5 or 8). */
    public static int dayTierForDays(long days) {
        if (days <= 1) return 1;
        if (days <= 4) return 3;
        if (days <= 7) return 5;
        return 8;
    }

    /** Spawn distance (blocks) from the player for a Radker of the given day tier;
     *  higher tiers spawn farther out. */
    public static double radkerSpawnDistanceForTier(ServerLevel l, int dayTier) {
        // Only tiers 1, 3, 5 and 8 get a random band. Any other value, such as the 0 used by /boo
        // and ambient spawns, reads the configured HUNT_SPAWN_DISTANCE.
        return switch (dayTier) {
            case 1  -> 3.5 + l.f_46441_.m_188500_() * 1.5;    // Tier 1: 3.5-5.0
            case 3  -> 5.0 + l.f_46441_.m_188500_() * 3.0;    // Tier 3: 5.0-8.0
            case 5  -> 6.0 + l.f_46441_.m_188500_() * 4.0;    // Tier 5: 6.0-10.0
            case 8  -> 8.0 + l.f_46441_.m_188500_() * 4.0;    // Tier 8: 8.0-12.0
            default -> com.example.eternalchase.config.ModConfig.HUNT_SPAWN_DISTANCE.get();
        };
    }

    /**
     * Suspends hunt spawning for the player until the given server tick.
     */
    public static void setPlayerRespawnGate(UUID pid, long tick) {
        if (pid == null) return;
        EternalChaseMod inst = getInstanceOrNull();
        if (inst == null) {
            return;
        }
        inst.huntRespawnGatedUntil.put(pid, tick);
    }

    /** Looks up the loaded mod instance through ModList, or null if unavailable. */
    private static EternalChaseMod getInstanceOrNull() {
        // getMod returns the object the loader built from the @Mod class, which is this
        // constructor's instance.
        var container = net.minecraftforge.fml.ModList.get().getModContainerById(MOD_ID);
        if (container.isPresent()) {
            Object inst = container.get().getMod();
            if (inst instanceof EternalChaseMod m) return m;
        }
        return null;
    }

    /**
     * Complement to setPlayerRespawnGate: lifts the player's hunt spawn gate.
     */
    public static void clearPlayerRespawnGate(UUID pid) {
        if (pid == null) return;
        EternalChaseMod inst = getInstanceOrNull();
        if (inst == null) {
            return;
        }
        inst.huntRespawnGatedUntil.remove(pid);
    }

    private void spawnAngryAnimal(ServerLevel l, Player t) {
        spawnAngryAnimalInternal(l, t, false);
    }

    /** Fake angry animal spawn, tagged "eternalchase_fake". */
    private void spawnFakeAnimal(ServerLevel l, Player t) {
        spawnAngryAnimalInternal(l, t, true);
    }

    /**
     * Places the animal in front of the player's facing, unlike Radkers, which spawn behind. The
     * chance splits into roughly equal thirds between chicken, cow and pig. The animal is set to
     * full health and registered with attack tick 0 so its first hit waits 20 ticks.
     */
    private void spawnAngryAnimalInternal(ServerLevel l, Player t, boolean fake) {
        double y = Math.toRadians(t.m_146908_());
        Vec3 ahead = new Vec3(-Math.sin(y), 0, Math.cos(y));
        // Fake animals use a random 6-10 block distance, real ones the configured hunt distance.
        double dist = fake ? 6.0 + l.f_46441_.m_188500_() * 4.0
                           : com.example.eternalchase.config.ModConfig.HUNT_SPAWN_DISTANCE.get();
        BlockPos g = findGround(l, BlockPos.m_274446_(t.m_20182_().m_82549_(ahead.m_82490_(dist))));
        if (g == null) return;
        Mob o;
        float roll = l.f_46441_.m_188501_();
        if (roll < 0.33f) o = new Chicken(EntityType.f_20555_, l);
        else if (roll < 0.66f) o = new Cow(EntityType.f_20557_, l);
        else o = new Pig(EntityType.f_20510_, l);
        o.m_6034_(g.m_123341_() + 0.5, g.m_123342_(), g.m_123343_() + 0.5);
        o.m_21530_();
        o.m_20049_("boo_angry");
        if (fake) {
            o.m_20049_("eternalchase_fake"); // fake-Animal tag
        }
        o.m_6710_(t);
        // Sets health to the entity's maximum after construction, before it is added to the level.
        o.m_21153_(o.m_21233_()); // FULL HP
        l.m_7967_(o);
        // Recording the owner here puts the animal under the per-tick chase and attack logic in
        // onServerTick.
        angryAnimals.put(o.m_20148_(), t.m_20148_());
        angerAttackTick.put(o.m_20148_(), 0);
    }

    /**
     * The base damage before the fake-animal multiplier. Animals angered through onLivingHurt can
     * be other kinds, such as sheep, and get the 2.0 fallback.
     */
    private static float getAngryDamage(Mob m) {
        if (m instanceof Chicken) return 1.5f;
        if (m instanceof Pig) return 3f;
        if (m instanceof Cow) return 4f;
        return 2f;
    }

    /**
     * Fake-animal block-breaking. Breaks up to FAKE_ANIMAL_MAX_BREAK soft blocks (planks
     * and a fixed list of other blocks) within a sphere of FAKE_ANIMAL_BREAK_RADIUS
     * around the mob, from one block below to two above.
     */
    private void breakFakeAnimalSoftBlocks(ServerLevel l, Mob animal) {
        BlockPos c = animal.m_20183_();
        int radius = Math.max(1, com.example.eternalchase.config.ModConfig.FAKE_ANIMAL_BREAK_RADIUS.get());
        int budget = Math.max(1, com.example.eternalchase.config.ModConfig.FAKE_ANIMAL_MAX_BREAK.get());
        int broke  = 0;
        // Scans a box from one block below to two above the mob's position, and up to radius
        // horizontally. The budget stops the scan as soon as enough blocks are broken.
        for (BlockPos p : BlockPos.m_121940_(
            c.m_7918_(-radius, -1, -radius), c.m_7918_(radius, 2, radius))
        ) {
            if (broke >= budget) break;
            // sphere test inside the scanned box
            double dx = p.m_123341_() - c.m_123341_();
            double dy = p.m_123342_() - c.m_123342_();
            double dz = p.m_123343_() - c.m_123343_();
            // Example: radius 2 skips the box corner at (2, 0, 2), whose distance is about 2.83,
            // but keeps (2, 0, 0).
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) > radius) continue;
            BlockState s = l.m_8055_(p);
            // Air is skipped first, so the tag and block checks below run only on real blocks.
            if (s.m_60795_()) continue;
            boolean soft = s.m_204336_(BlockTags.f_13035_);
            if (!soft) {
                soft = s.m_60713_(Blocks.f_50191_)
                    || s.m_60713_(Blocks.f_152538_)
                    || s.m_60713_(Blocks.f_152539_)
                    || s.m_60713_(Blocks.f_50704_)
                    || s.m_60713_(Blocks.f_50702_)
                    || s.m_60713_(Blocks.f_152548_)
                    || s.m_60713_(Blocks.f_152543_)
                    || s.m_60713_(Blocks.f_50125_)
                    || s.m_60713_(Blocks.f_50196_);
            }
            if (!soft) continue;
            // The block is destroyed without drops, and only soft blocks count against the budget.
            l.m_46961_(p, false);
            // block-break effect (event 2001)
            l.m_46796_(2001, p, Block.m_49956_(s));
            broke++;
        }
    }

    // ── INFECTION SYSTEM ──
    private static boolean isStoneForInfection(BlockState s) {
        return s.m_60713_(Blocks.f_50069_) || s.m_60713_(Blocks.f_50122_) || s.m_60713_(Blocks.f_50228_) || s.m_60713_(Blocks.f_50334_);
    }
    private static boolean isDirtForInfection(BlockState s) {
        return s.m_60713_(Blocks.f_50493_) || s.m_60713_(Blocks.f_50546_) || s.m_60713_(Blocks.f_152549_);
    }
    /**
     * Makes up to 200 random attempts to infect INFECTION_INITIAL_COUNT blocks. X and Z are drawn
     * within ±radius of the center and Y from -4 to +3. Example: radius 5 uses nextInt(11) - 5,
     * giving -5 to 5. Blocks in unloaded chunks, blocks already infected and blocks of types that
     * cannot be infected are skipped.
     */
    private void seedInfection(ServerLevel sl, BlockPos center) {
        Map<BlockPos, BlockState> infected = infectedBlocks.computeIfAbsent(sl.m_46472_(), k -> new HashMap<>());
        int count = com.example.eternalchase.config.ModConfig.INFECTION_INITIAL_COUNT.get();
        int radius = com.example.eternalchase.config.ModConfig.INFECTION_INITIAL_RADIUS.get();
        int placed = 0;
        for (int attempt = 0; attempt < 200 && placed < count; attempt++) {
            int rx = center.m_123341_() + sl.f_46441_.m_188503_(radius * 2 + 1) - radius;
            int ry = center.m_123342_() + sl.f_46441_.m_188503_(8) - 4;
            int rz = center.m_123343_() + sl.f_46441_.m_188503_(radius * 2 + 1) - radius;
            BlockPos pos = new BlockPos(rx, ry, rz);
            if (!sl.m_46749_(pos) || infected.containsKey(pos)) continue;
            BlockState state = sl.m_8055_(pos);
            BlockState glitch = getInfectionVariant(state);
            if (glitch == null) continue;
            // The original state is stored before the block is replaced, so clearInfection can
            // restore exactly what was there.
            infected.put(pos, state);
            sl.m_7731_(pos, glitch, 3);
            // Particle burst at block center
            sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123745_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 1.02, pos.m_123343_() + 0.5,
                3, 0.15, 0.1, 0.15, 0.01);
            sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                2, 0.1, 0.15, 0.1, 0.005);
            placed++;
        }
        if (placed > 0) {
            sl.m_5594_(null, center, SoundEvents.f_11852_, SoundSource.HOSTILE, 0.4F, 0.15F);
        }
    }
    /**
     * One call shares a single budget across all levels, since converted is never reset per level.
     * Example: 5 per run and chance 0.1 at quality 30 give 15 conversions and a chance of 0.3,
     * capped at 1.0.
     */
    private void spreadInfection(MinecraftServer server) {
        // Scale spread budget and chance by the quality factor
        double mult = infectionQuality / 10.0; // 1.0 = default
        int maxPerTick = Math.max(1, (int)(com.example.eternalchase.config.ModConfig.INFECTION_SPREAD_PER_TICK.get() * mult));
        double chance = Math.min(1.0, com.example.eternalchase.config.ModConfig.INFECTION_SPREAD_CHANCE.get() * mult);
        int converted = 0;
        BlockPos lastConverted = null;

        for (Map.Entry<ResourceKey<Level>, Map<BlockPos, BlockState>> entry : infectedBlocks.entrySet()) {
            ServerLevel sl = server.m_129880_(entry.getKey());
            if (sl == null) continue;
            Map<BlockPos, BlockState> infected = entry.getValue();
            // The copy lets new entries be added to infected during the loop without a
            // ConcurrentModificationException. Blocks converted in this run start spreading only
            // on the next run.
            List<BlockPos> snapshot = new ArrayList<>(infected.keySet());
            for (BlockPos pos : snapshot) {
                if (converted >= maxPerTick) break;
                for (Direction dir : Direction.values()) {
                    if (converted >= maxPerTick) break;
                    BlockPos neighbor = pos.m_121945_(dir);
                    // Neighbors that are already infected or in unloaded chunks are skipped before
                    // the random roll, so they use up no chance.
                    if (infected.containsKey(neighbor) || !sl.m_46749_(neighbor)) continue;
                    if (sl.f_46441_.m_188501_() >= chance) continue;
                    BlockState state = sl.m_8055_(neighbor);
                    BlockState glitch = getInfectionVariant(state);
                    if (glitch == null) continue;
                    infected.put(neighbor, state);
                    sl.m_7731_(neighbor, glitch, 3);
                    lastConverted = neighbor;
                    converted++;
                }
            }
            if (converted > 0 && lastConverted != null) {
                // One quiet sound at the last converted position, rather than one per converted
                // block.
                sl.m_5594_(null, lastConverted, SoundEvents.f_144243_, SoundSource.HOSTILE, 0.25F, 0.4F);
            }
        }
    }

    /**
     * Stone types become cursed stone, and dirt or grass types become cursed soil. Anything else,
     * including the cursed blocks themselves, returns null and is never infected.
     */
    private static BlockState getInfectionVariant(BlockState state) {
        if (isStoneForInfection(state)) {
            return ModBlocks.CURSED_STONE.get().m_49966_();
        }
        if (isDirtForInfection(state)) {
            return ModBlocks.CURSED_SOIL.get().m_49966_();
        }
        if (isGrassForInfection(state)) {
            return ModBlocks.CURSED_SOIL.get().m_49966_();
        }
        return null;
    }

    private static boolean isGrassForInfection(BlockState s) {
        return s.m_60713_(Blocks.f_50440_) || s.m_60713_(Blocks.f_50195_);
    }

    /**
     * Restores only positions that are in loaded chunks and still hold a cursed block. A broken or
     * replaced block stays as it is. Positions in unloaded chunks are skipped yet still dropped
     * from the map by the clear below.
     */
    private void clearInfection(ServerLevel sl) {
        Map<BlockPos, BlockState> infected = infectedBlocks.get(sl.m_46472_());
        if (infected == null || infected.isEmpty()) return;
        int reverted = 0;
        for (Map.Entry<BlockPos, BlockState> e : infected.entrySet()) {
            BlockPos pos = e.getKey();
            BlockState original = e.getValue();
            if (!sl.m_46749_(pos)) continue;
            // Verify the block is still infected (may have been broken by player)
            BlockState cur = sl.m_8055_(pos);
            if (cur.m_60713_(ModBlocks.CURSED_STONE.get())
                || cur.m_60713_(ModBlocks.CURSED_SOIL.get())) {
                sl.m_7731_(pos, original, 3);
                reverted++;
            }
        }
        infected.clear();
        if (reverted > 0) {
            LOGGER.info("[eternalchase] Reverted {} infected blocks in {}", reverted, sl.m_46472_().m_135782_());
        }
    }

    // ── INFECTION PARTICLES ──
    // At most 12 particles per player per call, only near infected blocks
    private void spawnInfectionParticles(MinecraftServer server) {
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            ServerLevel sl = sp.m_284548_();
            Map<BlockPos, BlockState> infected = infectedBlocks.get(sl.m_46472_());
            if (infected == null || infected.isEmpty()) continue;
            BlockPos playerPos = sp.m_20183_();
            int count = 0;
            for (BlockPos pos : infected.keySet()) {
                if (count >= 12) break;
                // Per-axis box check (no sqrt)
                if (Math.abs(pos.m_123341_() - playerPos.m_123341_()) > 32) continue;
                if (Math.abs(pos.m_123342_() - playerPos.m_123342_()) > 16) continue;
                if (Math.abs(pos.m_123343_() - playerPos.m_123343_()) > 32) continue;
                // 20% chance per block to emit particle
                if (sl.f_46441_.m_188501_() > 0.20F) continue;
                double x = pos.m_123341_() + 0.2 + sl.f_46441_.m_188500_() * 0.6;
                double y = pos.m_123342_() + 1.01;
                double z = pos.m_123343_() + 0.2 + sl.f_46441_.m_188500_() * 0.6;
                sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123745_,
                    x, y, z, 1, 0.0, 0.04, 0.0, 0.005);
                // A second particle is added above the first on about 40% of emitting blocks.
                if (sl.f_46441_.m_188501_() < 0.4F) {
                    sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_,
                        x, y + 0.15, z, 1, 0.03, 0.06, 0.03, 0.003);
                }
                count++;
            }
        }
    }

    // ── COMPUTE AMBIENT SPAWN INTERVAL ──
    // Night, rain and thunder factors stack multiplicatively onto the base interval;
    // clear daytime lengthens it. Clamped to at least 200 ticks.
    private static int computeAmbientSpawnInterval(MinecraftServer server) {
        // Reads time and weather from the overworld only, so players in other dimensions share the
        // overworld's interval.
        ServerLevel overworld = server.m_129783_();
        long timeOfDay = overworld.m_46468_() % 24000L;
        boolean isNight = timeOfDay >= com.example.eternalchase.config.ModConfig.NIGHT_START.get()
                       && timeOfDay <= com.example.eternalchase.config.ModConfig.NIGHT_END.get();
        boolean isRaining = overworld.m_46471_();
        boolean isThundering = overworld.m_46470_();
        double multiplier = 1.0;
        if (isNight)     multiplier *= 0.6;
        if (isRaining)   multiplier *= 0.7;
        if (isThundering) multiplier *= 0.5;
        // Example with a base of 1200: a clear day gives 1800, night gives 720, night with rain
        // gives 504, and night with rain and thunder gives 252. Any result under 200 is raised to
        // 200.
        if (!isNight && !isRaining && !isThundering) multiplier *= 1.5;
        return Math.max(200, (int)(com.example.eternalchase.config.ModConfig.AMBIENT_SPAWN_BASE_INTERVAL.get() * multiplier));
    }

    // ── LIGHT DETECTION — delegated to ServerBrainRot ──
    private static boolean isPlayerInDaylight(ServerPlayer sp) {
        // Despite the method name, this is whatever ServerBrainRot.isLightNearby reports for the
        // player's block position.
        return ServerBrainRot.isLightNearby(sp.m_9236_(), sp.m_20183_());
    }

    /**
     * Scans one column downward from the requested height, capped just under the level's top. It
     * returns the first air block that sits directly on a non-air block passing both shape checks.
     * Starting inside solid ground finds the next cave floor below, and a column with no such spot
     * returns null.
     */
    private BlockPos findGround(ServerLevel l, BlockPos from) {
        int min = l.m_141937_();
        int max = Math.min(from.m_123342_(), l.m_151558_() - 1);
        for (int y = max; y >= min; y--) {
            BlockPos p = new BlockPos(from.m_123341_(), y, from.m_123343_());
            BlockState s = l.m_8055_(p);
            if (!s.m_60795_() && s.m_60828_(l, p) && s.m_60838_(l, p)) {
                BlockPos a = p.m_7494_();
                if (l.m_8055_(a).m_60795_()) return a;
            }
        }
        return null;
    }
}
