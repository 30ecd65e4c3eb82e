/*
 * Declares every tunable value of the mod as a static Forge config handle, then builds them all
 * into one ForgeConfigSpec in a single static initializer. Each handle comes from a define or
 * defineInRange call on one shared builder. That call records the key, default, allowed range and
 * comment, and returns the typed value object stored in the matching field. Groups are opened with
 * push and closed with pop, so each key lands under a section path such as hunt.huntIntervalTicks.
 * COMMON_SPEC is built only after every define, and the class exposes the handles themselves
 * rather than copies of their values.
 */
package com.example.eternalchase.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All tunable values for the mod, backed by Forge's {@link ForgeConfigSpec}.
 *
 * <p>Values are organised into nested groups (push/pop).
 */
public final class ModConfig {

    // ── Hunt mechanics ──
    public static final ForgeConfigSpec.IntValue HUNT_INTERVAL_TICKS;
    /**
     * Range 1..16, so the hunt cap can be raised but never configured down to zero normal Radkers
     * per player.
     */
    public static final ForgeConfigSpec.IntValue MAX_RADKERS_PER_PLAYER;
    /**
     * The two distances are ranged separately, 5..128 and 10..200 blocks. This lets /boo place its
     * Radker closer (default 25) than a /start hunted spawn (default 35).
     */
    public static final ForgeConfigSpec.DoubleValue BOO_SPAWN_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue HUNT_SPAWN_DISTANCE;
    /**
     * A probability rather than a percentage: 0.15 is about 15 angry animals per 100 hunt cycles,
     * or roughly one every 6.7 cycles.
     */
    public static final ForgeConfigSpec.DoubleValue ANGRY_ANIMAL_CHANCE;
    /**
     * At 20 ticks per second the default 60 is 3 s per block. Combined with the hardness
     * multiplier below, stone at 0.5 stretches this to 60 × (1 + 1.5 × 0.5) = 105 ticks, about
     * 5.25 s.
     */
    public static final ForgeConfigSpec.IntValue HUNT_BREAK_TICKS;

    // ── Day intervals ──
    public static final ForgeConfigSpec.IntValue DAY1_INTERVAL;
    /**
     * Defaults shorten from 400 to 180 to 120 ticks (20 s, 9 s, 6 s), then widen to 300 ticks (15
     * s) for the rage cycle. All four share 20..6000, so no ordering between them is enforced
     * here.
     */
    public static final ForgeConfigSpec.IntValue DAY2_INTERVAL;
    public static final ForgeConfigSpec.IntValue DAY3_INTERVAL;
    public static final ForgeConfigSpec.IntValue DAY5_INTERVAL;

    // ── Day-tier behaviour (target count + per-tier proximity AI + respawn gate) ──
    public static final ForgeConfigSpec.DoubleValue DAY_TIER_PROX_FEAR;
    /**
     * All four tier targets share the range 1..8. Day 1 can never target zero Radkers, and nothing
     * here keeps a later tier's target above an earlier one.
     */
    public static final ForgeConfigSpec.IntValue DAY_TIER1_TARGET;
    public static final ForgeConfigSpec.IntValue DAY_TIER3_TARGET;
    public static final ForgeConfigSpec.IntValue DAY_TIER5_TARGET;
    public static final ForgeConfigSpec.IntValue DAY_TIER8_TARGET;
    /**
     * Unlike the int tick counts nearby, this is a LongValue. Its range of 100..60000 ticks spans
     * 5 s to 50 min.
     */
    public static final ForgeConfigSpec.LongValue DAY_TIER_RESPAWN_GATE_TICKS;

    // ── Day 10+ fake animals (in-spawner tier: chicken/cow/pig with hostile AI) ──
    public static final ForgeConfigSpec.IntValue FAKE_ANIMAL_TARGET;
    /**
     * Worked from the per-type baselines in its description: at the default 2.0 a fake pig hits
     * 3.0 × 2.0 = 6 damage, and at the maximum 8.0 a fake cow hits 4.0 × 8.0 = 32.
     */
    public static final ForgeConfigSpec.DoubleValue FAKE_ANIMAL_DAMAGE_MULT;
    /**
     * Range 20..2000 ticks, i.e. 1 s to 100 s between bursts.
     */
    public static final ForgeConfigSpec.IntValue FAKE_ANIMAL_BREAK_INTERVAL;
    public static final ForgeConfigSpec.IntValue FAKE_ANIMAL_BREAK_RADIUS;
    /**
     * Radius and cap are independent settings. At the defaults a fake animal breaks at most 3
     * blocks per 100-tick burst, which is at most 12 × 3 = 36 blocks per minute regardless of
     * radius.
     */
    public static final ForgeConfigSpec.IntValue FAKE_ANIMAL_MAX_BREAK;

    // ── Ambient spawning ──
    public static final ForgeConfigSpec.IntValue AMBIENT_SPAWN_BASE_INTERVAL;
    /**
     * maxNearby accepts 0, unlike the hunt's per-player cap, so ambient Radkers near a player can
     * be capped out entirely by config.
     */
    public static final ForgeConfigSpec.IntValue MAX_AMBIENT_RADKERS;
    public static final ForgeConfigSpec.DoubleValue AMBIENT_SPAWN_DISTANCE;
    /**
     * Both bounds are time-of-day ticks in a 24000-tick day. The defaults 13000..23000 give a
     * 10000-tick night, 500 s or about 8 min 20 s. Each bound is checked only against 0..24000, so
     * nothing here keeps nightStart below nightEnd.
     */
    public static final ForgeConfigSpec.IntValue NIGHT_START;
    public static final ForgeConfigSpec.IntValue NIGHT_END;

    // ── Radker attributes ──
    public static final ForgeConfigSpec.DoubleValue RADKER_MAX_HEALTH;
    /**
     * These are the base Radker values. The rage group below holds its own separate defaults
     * (speed 1.5, damage 12.0, range 3.5) rather than multipliers applied to these.
     */
    public static final ForgeConfigSpec.DoubleValue RADKER_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.DoubleValue RADKER_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue RADKER_ATTACK_RANGE;
    public static final ForgeConfigSpec.IntValue RADKER_ATTACK_COOLDOWN;
    /**
     * Blindness (default 5 blocks) sits well inside the heartbeat radius (default 20), but the two
     * are ranged on their own, 1..32 and 5..64, so that nesting is a default rather than a rule.
     */
    public static final ForgeConfigSpec.DoubleValue RADKER_BLINDNESS_RADIUS;
    public static final ForgeConfigSpec.DoubleValue RADKER_HEARTBEAT_DISTANCE;

    // ── Radker per-block break gates (lifetime cap + hardness scaling) ──
    public static final ForgeConfigSpec.IntValue RADKER_BLOCK_BREAK_LIMIT;
    /**
     * At the minimum 0.0 the formula collapses to baseTicks for every block, so hardness stops
     * mattering. At the maximum 2.0, stone takes baseTicks × (1 + 1.5 × 2.0) = 4 × baseTicks.
     */
    public static final ForgeConfigSpec.DoubleValue RADKER_BLOCK_HARDNESS_MULTIPLIER;

    // ── Radker ambient chat (per-entity random timer fires Russian horror line) ──
    public static final ForgeConfigSpec.BooleanValue RADKER_CHAT_ENABLED;
    /**
     * The floor and the random spread have separate ranges, 100..100000 and 0..100000. The spread
     * may be set to 0, while the floor can never drop below 100 ticks (5 s).
     */
    public static final ForgeConfigSpec.IntValue RADKER_CHAT_COOLDOWN_MIN_TICKS;
    public static final ForgeConfigSpec.IntValue RADKER_CHAT_COOLDOWN_RANDOM_TICKS;
    /**
     * Defined with plain define rather than defineInRange, so the string gets no range or pattern
     * check; any text in the file becomes the speaker name.
     */
    public static final ForgeConfigSpec.ConfigValue<String> RADKER_CHAT_SENDER_NAME;

    // ── Rage-mode settings ──
    public static final ForgeConfigSpec.DoubleValue RAGE_SPEED;
    /**
     * Rage values replace the base ones instead of scaling them. Default rage damage 12.0 is twice
     * the base 6.0, and speed 1.5 is about 4.3 times the base 0.35.
     */
    public static final ForgeConfigSpec.DoubleValue RAGE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue RAGE_ATTACK_RANGE;
    /**
     * By default a demolition burst comes every 300 ticks (15 s) over radius 5. RAGE_BREAK_TICKS
     * (30, i.e. 1.5 s per block) is half of the hunted Radker's 60.
     */
    public static final ForgeConfigSpec.IntValue RAGE_BREAK_INTERVAL;
    public static final ForgeConfigSpec.IntValue RAGE_BREAK_RADIUS;
    /**
     * 0.35 per check works out to slightly more than one random break in every three checks while
     * the Radker runs.
     */
    public static final ForgeConfigSpec.DoubleValue RAGE_RANDOM_BREAK_CHANCE;
    public static final ForgeConfigSpec.IntValue RAGE_BREAK_TICKS;

    // ── Boss ──
    public static final ForgeConfigSpec.DoubleValue BOSS_MAX_HEALTH;
    /**
     * By default the boss starts slightly slower than a base Radker (0.3 versus 0.35), with the
     * same 3.5-block melee reach as rage mode.
     */
    public static final ForgeConfigSpec.DoubleValue BOSS_SPEED;
    public static final ForgeConfigSpec.DoubleValue BOSS_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue BOSS_ATTACK_RANGE;
    /**
     * 30 ticks is 1.5 s between boss attacks, against 1 s for a base Radker.
     */
    public static final ForgeConfigSpec.IntValue BOSS_ATTACK_COOLDOWN;
    public static final ForgeConfigSpec.DoubleValue BOSS_MINION_SPAWN_RADIUS;
    /**
     * minionMin accepts 0 while minionMax starts at 1. The two ranges are independent, so nothing
     * here ties the minimum to the maximum.
     */
    public static final ForgeConfigSpec.IntValue BOSS_MINION_MIN;
    public static final ForgeConfigSpec.IntValue BOSS_MINION_MAX;
    /**
     * A fraction of max health: with the defaults, phase two begins at 0.5 × 120 = 60 HP. There
     * speed rises from 0.3 to 0.5 and damage from 8 to 12.
     */
    public static final ForgeConfigSpec.DoubleValue BOSS_PHASE2_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue BOSS_PHASE2_SPEED;
    public static final ForgeConfigSpec.DoubleValue BOSS_PHASE2_DAMAGE;
    /**
     * 200 ticks is 10 s between periodic minion waves in phase two.
     */
    public static final ForgeConfigSpec.IntValue BOSS_PHASE2_SPAWN_INTERVAL;

    // ── Screamer attack ──
    public static final ForgeConfigSpec.BooleanValue SCREAMER_ENABLED;
    /**
     * At the defaults one roll per 600-tick (30 s) cycle at 0.04 succeeds once in 25 cycles on
     * average. That is about 25 × 30 = 750 s, or 12.5 min, per monster.
     */
    public static final ForgeConfigSpec.DoubleValue SCREAMER_CHANCE;
    public static final ForgeConfigSpec.IntValue SCREAMER_COOLDOWN;
    public static final ForgeConfigSpec.DoubleValue SCREAMER_RANGE;

    // ── Sanity system ──
    public static final ForgeConfigSpec.IntValue SANITY_MAX;
    /**
     * With max 100 and a loss of 1 per second, full sanity lasts 100 s beside a Radker, or 50 s
     * beside the boss at 2 per second. Recovering from zero at a regen rate of 1 takes another 100
     * s.
     */
    public static final ForgeConfigSpec.IntValue SANITY_DROP_NEAR_RADKER;
    public static final ForgeConfigSpec.IntValue SANITY_DROP_NEAR_BOSS;
    /**
     * Each rate accepts 0, which makes that change zero per second. SANITY_MAX cannot go below 10.
     */
    public static final ForgeConfigSpec.IntValue SANITY_REGEN_RATE;

    // ── Glitch blocks ──
    public static final ForgeConfigSpec.IntValue GLITCH_CHECK_INTERVAL;
    /**
     * An integer 1-in-N, not a fraction. At the defaults a check every 200 ticks (10 s) succeeds
     * one time in 6, so a glitch fires about once a minute on average. Each glitch then reverts
     * after 1800 ticks (90 s).
     */
    public static final ForgeConfigSpec.IntValue GLITCH_CHANCE;
    public static final ForgeConfigSpec.LongValue GLITCH_REVERT_TICKS;
    /**
     * Range 1..20, so every successful glitch trigger is allowed at least one replaced block.
     */
    public static final ForgeConfigSpec.IntValue GLITCH_MAX_PER_TRIGGER;

    // ── Infection spread ──
    public static final ForgeConfigSpec.IntValue INFECTION_SPREAD_INTERVAL;
    /**
     * A 0..1 fraction per neighbour, unlike GLITCH_CHANCE's integer 1-in-N: 0.08 is about 8
     * conversions per 100 eligible neighbours per spread tick.
     */
    public static final ForgeConfigSpec.DoubleValue INFECTION_SPREAD_CHANCE;
    public static final ForgeConfigSpec.IntValue INFECTION_INITIAL_RADIUS;
    /**
     * Defaults infect 12 blocks within radius 16 on join. The count range 1..50 means this setting
     * cannot be lowered to zero blocks.
     */
    public static final ForgeConfigSpec.IntValue INFECTION_INITIAL_COUNT;
    /**
     * Even with spreadChance at 1.0, the number of blocks spread per tick stays bounded by this
     * value, 3 by default.
     */
    public static final ForgeConfigSpec.IntValue INFECTION_SPREAD_PER_TICK;

    // ── Mining speed multipliers ──
    public static final ForgeConfigSpec.DoubleValue MINING_MULT_TIER1;
    /**
     * Defaults fall with the tier: 0.85, 0.60, 0.40, 0.25. Every maximum is 1.0, so none of these
     * multipliers can exceed 1, and only tier 4 may go below 0.1, down to 0.05.
     */
    public static final ForgeConfigSpec.DoubleValue MINING_MULT_TIER2;
    public static final ForgeConfigSpec.DoubleValue MINING_MULT_TIER3;
    public static final ForgeConfigSpec.DoubleValue MINING_MULT_TIER4;
    /**
     * Thresholds default to 0.10, 0.05 and 0.02, falling with the tier. Each is ranged on its own,
     * so the descending order is a default, not a checked rule. Only tier 3 may go as low as
     * 0.001.
     */
    public static final ForgeConfigSpec.DoubleValue MINING_THRESH_TIER1;
    public static final ForgeConfigSpec.DoubleValue MINING_THRESH_TIER2;
    public static final ForgeConfigSpec.DoubleValue MINING_THRESH_TIER3;

    // ── Client visuals ──
    public static final ForgeConfigSpec.DoubleValue VHS_SEARCH_RADIUS;
    /**
     * Jitter is in GUI pixels and capped at 5.0. The gate is a separate 0..1 proximity fraction,
     * default 0.35.
     */
    public static final ForgeConfigSpec.DoubleValue SCREENSHAKE_MAX_JITTER;
    public static final ForgeConfigSpec.DoubleValue SCREENSHAKE_GATE;

    // ── Custom chat HUD ─────────────────────────────────────────────────
    public static final ForgeConfigSpec.BooleanValue CHAT_HUD_ENABLED;
    public static final ForgeConfigSpec.BooleanValue CHAT_HUD_HIDE_VANILLA;
    /**
     * The default alpha 160 is 160 / 255 ≈ 0.627 opacity. The accent and divider colours below
     * derive their own alpha from this value, as their descriptions state.
     */
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_BG_ALPHA;
    /**
     * At the default of 3 lines, a fourth message pushes the oldest out at once, without the TTL
     * fade.
     */
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_MAX_LINES;
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_PANEL_WIDTH;
    /**
     * TTL and fade add up: at the defaults a message lives 10000 + 1500 = 11500 ms, i.e. 11.5 s,
     * before it is gone.
     */
    public static final ForgeConfigSpec.LongValue    CHAT_HUD_MESSAGE_TTL_MS;
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_HEAD_SIZE;
    public static final ForgeConfigSpec.LongValue    CHAT_HUD_FADE_DURATION_MS;
    /**
     * The fade-in window is separate from TTL and fade-out. At 250 ms it covers the first
     * quarter-second of a message's 11.5 s default lifetime.
     */
    public static final ForgeConfigSpec.LongValue    CHAT_HUD_FADE_IN_MS;
    public static final ForgeConfigSpec.BooleanValue CHAT_HUD_ACCENT_ENABLED;
    /**
     * Every colour setting in this group is capped at 0xFFFFFF, so no alpha byte can be stored in
     * it. The default 0xAA2222 is red 170, green 34, blue 34.
     */
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_ACCENT_RGB;
    public static final ForgeConfigSpec.BooleanValue CHAT_HUD_ROW_DIVIDERS;
    /**
     * At the default bgAlpha of 160, the divider alpha is 160 / 4 = 40. With colour 0x404040 (64
     * per channel), that gives a faint grey line.
     */
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_DIVIDER_RGB;
    public static final ForgeConfigSpec.BooleanValue CHAT_HUD_RADKER_STYLING_ENABLED;
    /**
     * The default 0x550000 puts 0x55 = 85 in the red channel and zero in green and blue.
     */
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_RADKER_ROW_TINT_RGB;
    public static final ForgeConfigSpec.IntValue     CHAT_HUD_RADKER_ACCENT_RGB;
    /**
     * The default 0xCC3322 is red 204, green 51, blue 34. That is brighter red than the panel
     * accent's 170, so Radker rows stand out.
     */
    public static final ForgeConfigSpec.BooleanValue CHAT_HUD_RADKER_NAME_OBF;

    // ── Server-side brain rot decay (driven by ServerBrainRot#onPlayerTick) ──
    public static final ForgeConfigSpec.DoubleValue BRAIN_DECAY_BASE_GAIN;
    /**
     * Following the descriptions: at the danger cap of 8, the default gain is 0.5 × 8 = 4.0 per
     * tick, on top of the unconditional baseGain.
     */
    public static final ForgeConfigSpec.DoubleValue BRAIN_DECAY_GAIN;
    public static final ForgeConfigSpec.DoubleValue BRAIN_DECAY_HEAL;
    /**
     * Out of danger, the default heal is 0.3 per tick, or 0.3 × 2.0 = 0.6 per tick in bright
     * light. A multiplier of 0 would stop healing in light entirely. At 20 ticks per second,
     * baseGain alone adds 0.05 × 20 = 1.0 per second.
     */
    public static final ForgeConfigSpec.DoubleValue BRAIN_HEAL_LIGHT_MULTIPLIER;

    // ── Build the spec ──
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // One builder collects every define in call order. Its push/pop stack decides which
        // section each key is stored under.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // ════════════════════ Hunt ════════════════════
        b.comment("Hunt mechanics (active /start)")
         .push("hunt");
        // Each defineInRange records a default, minimum and maximum in the spec. The spec treats a
        // file value outside min..max as invalid and corrects it when the config is loaded.
        HUNT_INTERVAL_TICKS = b.comment("Base tick interval between Radker spawns during active hunt")
            .defineInRange("huntIntervalTicks", 200, 20, 6000);
        MAX_RADKERS_PER_PLAYER = b.comment("Max normal (non-rage) Radkers per hunted player")
            .defineInRange("maxRadkersPerPlayer", 4, 1, 16);
        BOO_SPAWN_DISTANCE = b.comment("Distance behind player for /boo spawn (blocks)")
            .defineInRange("booSpawnDistance", 25.0, 5.0, 128.0);
        HUNT_SPAWN_DISTANCE = b.comment("Distance behind player for /start hunted spawn (blocks)")
            .defineInRange("huntSpawnDistance", 35.0, 10.0, 200.0);
        ANGRY_ANIMAL_CHANCE = b.comment("Chance (0-1) of an angry animal per hunt cycle")
            .defineInRange("angryAnimalChance", 0.15, 0.0, 1.0);
        HUNT_BREAK_TICKS = b.comment("Ticks for a hunted Radker (day 1-4) to break one block")
            .defineInRange("huntBreakTicks", 60, 10, 200);
        // Every push needs a matching pop before the next group. Without it, later keys would nest
        // inside this section, e.g. hunt.dayIntervals.day1 instead of dayIntervals.day1.
        b.pop();

        // ════════════════════ Day Intervals ════════════════════
        b.comment("Spawn interval (ticks) per day of escalation")
         .push("dayIntervals");
        DAY1_INTERVAL = b.comment("Day 1 interval").defineInRange("day1", 400, 20, 6000);
        DAY2_INTERVAL = b.comment("Day 2 interval").defineInRange("day2", 180, 20, 6000);
        DAY3_INTERVAL = b.comment("Day 3-4 interval").defineInRange("day3", 120, 20, 6000);
        DAY5_INTERVAL = b.comment("Day 5+ interval (rage cycle)").defineInRange("day5", 300, 20, 6000);
        b.pop();

        // ════════════════════ Day-tier behaviour (first hunts) ════════════════════
        b.comment("Day-tier behaviour — controls how Radkers in the /start hunt escalate over the four day brackets (Day 1 / Day 3 / Day 5 / Day 8).")
         .push("dayTier");
        // Range 1..16 blocks. The default 3 means a player must come within three blocks for the
        // vanish to trigger.
        DAY_TIER_PROX_FEAR = b.comment("Distance (blocks) at which a Day-1 / Day-3 (and Day-5 pre-provocation) Radker vanishes on player approach. Default 3 blocks.")
            .defineInRange("proximityFear", 3.0, 1.0, 16.0);
        DAY_TIER1_TARGET = b.comment("Target spawn count at Day 1 (first hunt day). One Radker that just stands and vanishes on proximity.")
            .defineInRange("day1Target", 1, 1, 8);
        DAY_TIER3_TARGET = b.comment("Target spawn count at Day 3. Two Radkers that stand and vanish on proximity.")
            .defineInRange("day3Target", 2, 1, 8);
        DAY_TIER5_TARGET = b.comment("Target spawn count at Day 5. 3-4 stand-until-hit-then-retaliate Radkers. May spawn one extra with 50% chance.")
            .defineInRange("day5Target", 3, 1, 8);
        DAY_TIER8_TARGET = b.comment("Target spawn count at Day 8. 4-5 aggressive Radkers that actively chase the player and break blocks (rage-mode). May spawn one extra with 50% chance.")
            .defineInRange("day8Target", 4, 1, 8);
        // The long literals (1200L, 100L, 60000L) select the long overload of defineInRange, which
        // returns the LongValue this field is declared as. Plain int literals would select the int
        // overload and not compile against that field type.
        DAY_TIER_RESPAWN_GATE_TICKS = b.comment("Ticks after a Day-1 / Day-3 Radker vanishes before a new one can spawn. 1200 = 60 s. Prevents an immediate respawn cascade.")
            .defineInRange("respawnGateTicks", 1200L, 100L, 60000L);
        b.pop();

        // ════════════════════ Day 10+ Fake Animals ════════════════════
        b.comment("Day 10+ adds a new spawn tier — chicken/cow/pig with the eternalchase_fake tag. They attack + break soft blocks (leaves, vines, moss, snow, lily pads) within their per-tick break radius.")
         .push("fakeAnimals");
        // target accepts 0, which leaves the Day 10+ tier with nothing to spawn per cycle.
        FAKE_ANIMAL_TARGET = b.comment("How many fake animals to spawn per hunt-cycle on Day 10+.")
            .defineInRange("target", 2, 0, 16);
        FAKE_ANIMAL_DAMAGE_MULT = b.comment("Damage multiplier applied to the per-type baseline (chicken 1.5 / cow 4.0 / pig 3.0). 2.0 means a fake chicken hits 3 dmg, a fake cow 8 dmg.")
            .defineInRange("damageMult", 2.0, 1.0, 8.0);
        FAKE_ANIMAL_BREAK_INTERVAL = b.comment("Server ticks between fake-animal periodic block-break bursts. 100 = 5 s.")
            .defineInRange("breakInterval", 100, 20, 2000);
        FAKE_ANIMAL_BREAK_RADIUS = b.comment("Block-radius of the fake-animal block-break scan around the animal's current position.")
            .defineInRange("breakRadius", 2, 1, 6);
        FAKE_ANIMAL_MAX_BREAK = b.comment("Hard cap on blocks a single fake animal breaks per burst. Keeps per-tick cost bounded in dense foliage.")
            .defineInRange("maxBreakPerBurst", 3, 1, 12);
        b.pop();

        // ════════════════════ Ambient Spawning ════════════════════
        b.comment("Ambient Radker spawning (always active, no /start needed)")
         .push("ambientSpawn");
        AMBIENT_SPAWN_BASE_INTERVAL = b.comment("Base tick interval between ambient attempts")
            .defineInRange("baseInterval", 1200, 100, 12000);
        MAX_AMBIENT_RADKERS = b.comment("Max ambient Radkers near a player")
            .defineInRange("maxNearby", 2, 0, 8);
        AMBIENT_SPAWN_DISTANCE = b.comment("Spawn distance for ambient Radkers (blocks)")
            .defineInRange("spawnDistance", 35.0, 10.0, 200.0);
        // Both night bounds reuse the same 0..24000 range as a full day, so either may be set
        // anywhere in the cycle.
        NIGHT_START = b.comment("Time-of-day (ticks) night begins")
            .defineInRange("nightStart", 13000, 0, 24000);
        NIGHT_END = b.comment("Time-of-day (ticks) night ends")
            .defineInRange("nightEnd", 23000, 0, 24000);
        b.pop();

        // ════════════════════ Radker Attributes ════════════════════
        b.comment("Radker entity attributes")
         .push("radker");
        RADKER_MAX_HEALTH = b.comment("Max health. Hardcoded default 40.0 in RadkerEntity.createAttributes() (entity attributes are built at MOD-load before config is loaded — config value is informational only).")
            .defineInRange("maxHealth", 40.0, 1.0, 1024.0);
        RADKER_MOVEMENT_SPEED = b.comment("Base movement speed")
            .defineInRange("movementSpeed", 0.35, 0.05, 5.0);
        RADKER_ATTACK_DAMAGE = b.comment("Melee damage")
            .defineInRange("attackDamage", 6.0, 0.0, 100.0);
        RADKER_ATTACK_RANGE = b.comment("Melee range (blocks)")
            .defineInRange("attackRange", 2.5, 1.0, 8.0);
        RADKER_ATTACK_COOLDOWN = b.comment("Ticks between attacks (20 = 1 s)")
            .defineInRange("attackCooldown", 20, 1, 200);
        RADKER_BLINDNESS_RADIUS = b.comment("Radius at which blindness is applied")
            .defineInRange("blindnessRadius", 5.0, 1.0, 32.0);
        RADKER_HEARTBEAT_DISTANCE = b.comment("Radius at which heartbeat sound plays")
            .defineInRange("heartbeatDistance", 20.0, 5.0, 64.0);
        b.pop();

        // ════════════════════ Radker Block Breaking ════════════════════
        b.comment("Radker block-breaking constraints: a hard cap on per-entity destroys plus per-tick scaling by block hardness")
         .push("radkerBlock");
        // Range 1..1000, so the lifetime cap can be raised far but never set to zero through
        // config.
        RADKER_BLOCK_BREAK_LIMIT = b.comment(
                "Max blocks a single Radker can break in its lifetime before it stops breaking entirely (path-finds / rage-mob bursts all gated). Resets on entity respawn.")
            .defineInRange("breakLimit", 10, 1, 1000);
        RADKER_BLOCK_HARDNESS_MULTIPLIER = b.comment(
                "Per-tick break-ticks scaling factor based on block hardness. Effective ticks = baseTicks * (1.0 + hardness * multiplier). Stone (1.5) at multiplier 0.5 = baseTicks * 1.75. Obsidian (50) = baseTicks * 26.")
            .defineInRange("hardnessMultiplier", 0.5, 0.0, 2.0);
        b.pop();

        // ════════════════════ Radker Chat ════════════════════
        b.comment("Radker ambient chat: per-entity random timer fires Russian horror lines into the chat HUD via NetworkHandler")
         .push("radkerChat");
        // define with a boolean default produces a BooleanValue. The key enabled also appears
        // under screamer and chatHud; the three stay distinct only because each sits in its own
        // pushed section.
        RADKER_CHAT_ENABLED = b.comment("Master toggle for Radker horror chat lines (broadcast by NetworkHandler#broadcastRadkerChat).")
            .define("enabled", true);
        RADKER_CHAT_COOLDOWN_MIN_TICKS = b.comment("Minimum ticks between chat lines per Radker entity (600 = 30s)")
            .defineInRange("cooldownMinTicks", 600, 100, 100000);
        RADKER_CHAT_COOLDOWN_RANDOM_TICKS = b.comment(
                "After minimum cooldown, one in N ticks chance to fire (1200 = adds ~0-60s random spread).")
            .defineInRange("cooldownRandomTicks", 1200, 0, 100000);
        RADKER_CHAT_SENDER_NAME = b.comment("Display name rendered as the chat speaker. Default is the Russian word for Radker.")
            .define("senderName", "Радкер");
        b.pop();

        // ════════════════════ Rage-mode ════════════════════
        b.comment("Rage-mode (day 5+) Radker settings")
         .push("rage");
        // The doubles use decimal literals such as 1.5 and 0.1 so the double overload is chosen
        // and a DoubleValue is returned. An all-integer call like defineInRange("speed", 2, 1, 5)
        // would yield an IntValue instead.
        RAGE_SPEED = b.comment("Movement speed in rage mode")
            .defineInRange("speed", 1.5, 0.1, 5.0);
        RAGE_DAMAGE = b.comment("Melee damage in rage mode")
            .defineInRange("damage", 12.0, 0.0, 200.0);
        RAGE_ATTACK_RANGE = b.comment("Melee range in rage mode")
            .defineInRange("attackRange", 3.5, 1.0, 16.0);
        RAGE_BREAK_INTERVAL = b.comment("Ticks between big demolition bursts")
            .defineInRange("breakInterval", 300, 20, 2000);
        RAGE_BREAK_RADIUS = b.comment("Radius of demolition bursts (blocks)")
            .defineInRange("breakRadius", 5, 1, 16);
        RAGE_RANDOM_BREAK_CHANCE = b.comment("Chance per tick-check to break a random block while running")
            .defineInRange("randomBreakChance", 0.35, 0.0, 1.0);
        RAGE_BREAK_TICKS = b.comment("Ticks to break one block in rage mode")
            .defineInRange("breakTicks", 30, 5, 200);
        b.pop();

        // ════════════════════ Boss ════════════════════
        b.comment("Boss (\"Lord of Radkers\") settings")
         .push("boss");
        // The boss health range reaches 4096.0, four times the 1024.0 ceiling of the Radker health
        // setting.
        BOSS_MAX_HEALTH = b.comment("Max health")
            .defineInRange("maxHealth", 120.0, 10.0, 4096.0);
        BOSS_SPEED = b.comment("Base movement speed")
            .defineInRange("speed", 0.3, 0.05, 5.0);
        BOSS_DAMAGE = b.comment("Melee damage")
            .defineInRange("damage", 8.0, 0.0, 200.0);
        BOSS_ATTACK_RANGE = b.comment("Melee range (blocks)")
            .defineInRange("attackRange", 3.5, 1.0, 16.0);
        BOSS_ATTACK_COOLDOWN = b.comment("Ticks between attacks")
            .defineInRange("attackCooldown", 30, 1, 200);
        BOSS_MINION_SPAWN_RADIUS = b.comment("Radius around boss where minions spawn")
            .defineInRange("minionSpawnRadius", 4.0, 1.0, 16.0);
        BOSS_MINION_MIN = b.comment("Min minions per threshold")
            .defineInRange("minionMin", 2, 0, 10);
        BOSS_MINION_MAX = b.comment("Max minions per threshold")
            .defineInRange("minionMax", 3, 1, 20);
        BOSS_PHASE2_THRESHOLD = b.comment("HP fraction to enter phase 2")
            .defineInRange("phase2Threshold", 0.5, 0.05, 1.0);
        BOSS_PHASE2_SPEED = b.comment("Phase 2 movement speed")
            .defineInRange("phase2Speed", 0.5, 0.1, 5.0);
        BOSS_PHASE2_DAMAGE = b.comment("Phase 2 melee damage")
            .defineInRange("phase2Damage", 12.0, 0.0, 200.0);
        BOSS_PHASE2_SPAWN_INTERVAL = b.comment("Ticks between periodic minion spawns in phase 2")
            .defineInRange("phase2SpawnInterval", 200, 20, 2000);
        b.pop();

        // ════════════════════ Screamer ════════════════════
        b.comment("Screamer attack: monsters randomly trigger a jumpscare when close. Toggleable with /cr off | /cr on.")
            .push("screamer");
        // Default on; the chance, cooldown and range below govern how often jumpscares fire while
        // this is true.
        SCREAMER_ENABLED = b.comment("Master toggle for screamer jumpscares (true = on, false = off). Mirror of /cr command.")
            .define("enabled", true);
        SCREAMER_CHANCE = b.comment("Chance (0-1) per cooldown cycle to trigger a screamer (per monster)")
            .defineInRange("chance", 0.04, 0.0, 1.0);
        SCREAMER_COOLDOWN = b.comment("Minimum ticks between screamer attempts per entity")
            .defineInRange("cooldown", 600, 20, 6000);
        SCREAMER_RANGE = b.comment("Max distance (blocks) from player for screamer trigger")
            .defineInRange("range", 8.0, 2.0, 32.0);
        b.pop();

        // ════════════════════ Sanity ════════════════════
        b.comment("Per-player sanity system")
         .push("sanity");
        // SANITY_MAX is the scale for the per-second rates below, so raising it lengthens every
        // drain and regen time in proportion.
        SANITY_MAX = b.comment("Maximum sanity (100 = fully sane)")
            .defineInRange("max", 100, 10, 1000);
        SANITY_DROP_NEAR_RADKER = b.comment("Sanity lost per second near a Radker")
            .defineInRange("dropNearRadker", 1, 0, 50);
        SANITY_DROP_NEAR_BOSS = b.comment("Sanity lost per second near the Boss")
            .defineInRange("dropNearBoss", 2, 0, 50);
        SANITY_REGEN_RATE = b.comment("Sanity regained per second when safe")
            .defineInRange("regenRate", 1, 0, 50);
        b.pop();

        // ════════════════════ Glitch Blocks (reverting) ════════════════════
        b.comment("Glitch block effect settings (temporary, revert after N ticks)")
         .push("glitch");
        GLITCH_CHECK_INTERVAL = b.comment("Ticks between glitch checks")
            .defineInRange("checkInterval", 200, 20, 2000);
        GLITCH_CHANCE = b.comment("1-in-N chance per check to trigger glitch")
            .defineInRange("chance", 6, 1, 100);
        // Another long-typed tick count; 1800L..72000L covers 5 s up to one hour of real time.
        GLITCH_REVERT_TICKS = b.comment("Ticks before a glitched block reverts")
            .defineInRange("revertTicks", 1800L, 100L, 72000L);
        GLITCH_MAX_PER_TRIGGER = b.comment("Max blocks replaced per glitch event")
            .defineInRange("maxPerTrigger", 5, 1, 20);
        b.pop();

        // ════════════════════ Infection Spread ════════════════════
        b.comment("World infection: blocks convert to glitched variants and spread")
         .push("infection");
        INFECTION_SPREAD_INTERVAL = b.comment("Ticks between spread attempts")
            .defineInRange("spreadInterval", 200, 20, 2000);
        INFECTION_SPREAD_CHANCE = b.comment("Chance (0-1) per eligible neighbor to convert per spread tick")
            .defineInRange("spreadChance", 0.08, 0.0, 1.0);
        INFECTION_INITIAL_RADIUS = b.comment("Radius (blocks) for initial infection on player join")
            .defineInRange("initialRadius", 16, 4, 64);
        INFECTION_INITIAL_COUNT = b.comment("Number of blocks to infect on player join")
            .defineInRange("initialCount", 12, 1, 50);
        INFECTION_SPREAD_PER_TICK = b.comment("Max blocks to spread per tick")
            .defineInRange("spreadPerTick", 3, 1, 20);
        b.pop();

        // ════════════════════ Block Breaking / Mining ════════════════════
        b.comment("Mining speed multipliers per hardness tier")
         .push("blockBreaking");
        // Mining multipliers and thresholds are plain doubles in one section, keyed tier1..tier4
        // and threshTier1..threshTier3.
        MINING_MULT_TIER1 = b.comment("Tier 1 multiplier")
            .defineInRange("tier1", 0.85, 0.1, 1.0);
        MINING_MULT_TIER2 = b.comment("Tier 2 multiplier")
            .defineInRange("tier2", 0.60, 0.1, 1.0);
        MINING_MULT_TIER3 = b.comment("Tier 3 multiplier")
            .defineInRange("tier3", 0.40, 0.1, 1.0);
        MINING_MULT_TIER4 = b.comment("Tier 4 multiplier")
            .defineInRange("tier4", 0.25, 0.05, 1.0);
        MINING_THRESH_TIER1 = b.comment("Tier 1 threshold")
            .defineInRange("threshTier1", 0.10, 0.01, 1.0);
        MINING_THRESH_TIER2 = b.comment("Tier 2 threshold")
            .defineInRange("threshTier2", 0.05, 0.01, 1.0);
        MINING_THRESH_TIER3 = b.comment("Tier 3 threshold")
            .defineInRange("threshTier3", 0.02, 0.001, 1.0);
        b.pop();

        // ════════════════════ Client Visuals ════════════════════
        b.comment("Client-side visual effect settings")
         .push("client");
        // Range 8..256 blocks, default 64.
        VHS_SEARCH_RADIUS = b.comment("Radius for VHS overlay detection")
            .defineInRange("vhsSearchRadius", 64.0, 8.0, 256.0);
        SCREENSHAKE_MAX_JITTER = b.comment("Max screen shake in GUI pixels")
            .defineInRange("screenshakeMaxJitter", 0.6, 0.1, 5.0);
        SCREENSHAKE_GATE = b.comment("Proximity gate for screen shake (0-1)")
            .defineInRange("screenshakeGate", 0.35, 0.0, 1.0);
        b.pop();

        // ════════════════════ Custom chat HUD ════════════════════
        b.comment("Custom chat HUD: floating semi-transparent panel above the hotbar showing player heads + name + message")
         .push("chatHud");
        CHAT_HUD_ENABLED = b.comment("Enable the floating chat HUD overlay")
            .define("enabled", true);
        CHAT_HUD_HIDE_VANILLA = b.comment(
                "Hide the vanilla Minecraft chat panel while the overlay is active")
            .define("hideVanillaChat", true);
        // Range 0..255, one byte of alpha.
        CHAT_HUD_BG_ALPHA = b.comment(
                "Background black alpha (0=transparent, 255=opaque). 160 = ~63% opacity")
            .defineInRange("bgAlpha", 160, 0, 255);
        CHAT_HUD_MAX_LINES = b.comment(
                "Max chat lines visible at once (older messages are evicted). "
              + "Excess messages are dropped INSTANTLY (no fade); within the cap messages "
              + "fade smoothly via TTL + fadeDurationMs.")
            .defineInRange("maxLines", 3, 1, 30);
        CHAT_HUD_PANEL_WIDTH = b.comment(
                "Panel width in GUI pixels (182 = matches hotbar; 240 = wider for long names)")
            .defineInRange("panelWidth", 240, 100, 600);
        CHAT_HUD_MESSAGE_TTL_MS = b.comment(
                "How long a chat message stays in the panel before it expires (milliseconds)")
            .defineInRange("messageTtlMs", 10000L, 1000L, 60000L);
        CHAT_HUD_HEAD_SIZE = b.comment("Player head icon size in GUI pixels")
            .defineInRange("headSize", 8, 4, 20);
        CHAT_HUD_FADE_DURATION_MS = b.comment(
                "Fade-out duration (ms) AFTER TTL elapses; total message lifetime = TTL + this. "
              + "0 = no fade (instant eviction at TTL).")
            .defineInRange("fadeDurationMs", 1500L, 0L, 10000L);
        CHAT_HUD_FADE_IN_MS = b.comment(
                "Fade-in duration (ms) for new messages: alpha smoothsteps 0 -> 1 over this "
              + "window after capture. 0 = no fade-in (legacy pop-in). Default 250 ms adds "
              + "a subtle inhale without delaying readability.")
            .defineInRange("fadeInMs", 250L, 0L, 5000L);
        CHAT_HUD_ACCENT_ENABLED = b.comment(
                "Draw a 1px top accent line on the chat panel (subtle crimson by default). "
              + "Mirrors horror mood without being noisy.")
            .define("accentEnabled", true);
        // defineInRange with int bounds 0..0xFFFFFF keeps colours as IntValue handles holding
        // packed 0xRRGGBB values.
        CHAT_HUD_ACCENT_RGB = b.comment(
                "Top accent line foreground color (RGB only, 0xRRGGBB). "
              + "Alpha follows CHAT_HUD_BG_ALPHA so the accent reads at the same translucency as the panel.")
            .defineInRange("accentRgb", 0xAA2222, 0, 0xFFFFFF);
        CHAT_HUD_ROW_DIVIDERS = b.comment(
                "Draw 1px subtle dividers between chat rows. Helps readability at low alpha "
              + "without dominating the panel.")
            .define("rowDividers", true);
        CHAT_HUD_DIVIDER_RGB = b.comment(
                "Divider color (RGB only, 0xRRGGBB). Alpha is bgAlpha / 4 so dividers are "
              + "quiet by default.")
            .defineInRange("dividerRgb", 0x404040, 0, 0xFFFFFF);

        // Radker chat styling — visually distinguishes Radker-origin messages from
        // player chat.
        CHAT_HUD_RADKER_STYLING_ENABLED = b.comment(
                "Master toggle for horror-mob (Radker) message styling: visible row tint "
              + "+ bottom accent line + obfuscated name edges. Captured-message kind is "
              + "set in the RadkerChatPacket path; toggling this off leaves the message "
              + "visually identical to player chat.")
            .define("radkerStylingEnabled", true);
        CHAT_HUD_RADKER_ROW_TINT_RGB = b.comment(
                "Row BG tint for Radker messages (RGB only, 0xRRGGBB). Mixed with the "
              + "configured panel BG alpha so it reads as 'same panel, different mood' "
              + "rather than a fully opaque red slab. Default 0x330000 = deep, almost-black blood-red.")
            .defineInRange("radkerRowTintRgb", 0x550000, 0, 0xFFFFFF);
        CHAT_HUD_RADKER_ACCENT_RGB = b.comment(
                "Bottom accent line color for Radker rows (RGB only). Stronger than "
              + "CHAT_HUD_ACCENT_RGB so horror-text rows stand out at a glance.")
            .defineInRange("radkerAccentRgb", 0xCC3322, 0, 0xFFFFFF);
        // A boolean with no range; it works alongside the master styling toggle defined above.
        CHAT_HUD_RADKER_NAME_OBF = b.comment(
                "Apply Minecraft §k obfuscation to the first and last characters of the "
              + "Radker sender name (capture-time, zero-width § markers). Renders via "
              + "vanilla Font shaders — no per-frame string mutation, so layout width "
              + "is unchanged.")
            .define("radkerNameObf", true);
        b.pop();

        // ════════════════════ Brain rot ════════════════════
        b.comment("Server-side brain-rot decay driven by ServerBrainRot#onPlayerTick")
         .push("brainDecay");
        // baseGain accepts 0.0, which removes the rot change that happens without danger.
        BRAIN_DECAY_BASE_GAIN = b.comment(
                "Unconditional rot gain per tick (ambient horror-dimension pressure even when "
              + "no monster is in line of sight). 0 = legacy behaviour (no rot change without danger).")
            .defineInRange("baseGain", 0.05, 0.0, 1.0);
        BRAIN_DECAY_GAIN = b.comment(
                "Rot gain per cachedDanger unit per tick when at least one Radker/Boss is within "
              + "32 blocks. cachedDanger is capped at 8 and weights Boss 2× Radker 1×.")
            .defineInRange("decayGain", 0.5, 0.0, 5.0);
        BRAIN_DECAY_HEAL = b.comment(
                "Rot decay per tick when no monster is within 32 blocks (multiplied by "
              + "BRAIN_HEAL_LIGHT_MULTIPLIER if the player is in bright light).")
            .defineInRange("decayHeal", 0.3, 0.0, 5.0);
        BRAIN_HEAL_LIGHT_MULTIPLIER = b.comment(
                "Heal multiplier when the player is in daylight OR has a max(sky,block) "
              + "brightness ≥ 8. Heal becomes decayHeal * this value.")
            .defineInRange("lightHealMultiplier", 2.0, 0.0, 10.0);
        b.pop();

        // build() runs after the last define and its pop, so the finished spec owns every handle
        // declared above. A define placed after this line would not belong to COMMON_SPEC.
        COMMON_SPEC = b.build();
    }

    /**
     * The private constructor keeps the class uninstantiable; it exists only to hold the static
     * handles and the spec.
     */
    private ModConfig() {}
}
