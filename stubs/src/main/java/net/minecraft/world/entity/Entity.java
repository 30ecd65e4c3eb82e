// Stand-in for Minecraft 1.20.1 (not the real game): base entity (position, yaw, tags, UUID, removed flag; no physics).
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final DamageSources SOURCES = new DamageSources();
    private static int counter;
    private final EntityType<?> type;
    private final Level level;
    /**
     * Seeded by creation order, so runs repeat; the game's entity random is unseeded.
     */
    protected final RandomSource f_19796_ = RandomSource.m_216335_(++counter);
    public int f_19797_;
    /**
     * Two raw random longs, so the version-4 bits the game sets are missing.
     */
    private UUID uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
    private final Set<String> tags = new HashSet<>();
    private double x, y, z;
    private float yRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID id) { uuid = id; }
    public Component m_7755_() { return Component.m_237115_("entity." + String.valueOf(BuiltInRegistries.f_256780_.m_7981_(type)).replace(':', '.')); }
    public boolean m_213877_() { return removed; }
    public boolean m_5833_() { return false; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return SOURCES; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_20334_(double dx, double dy, double dz) {}
    public float m_20270_(Entity e) { double dx = x - e.x, dy = y - e.y, dz = z - e.z; return (float) Math.sqrt(dx * dx + dy * dy + dz * dz); }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }

    public Set<String> m_19880_() { return tags; }
    /**
     * No cap here; the game refuses a new tag once an entity has 1024.
     */
    public boolean m_20049_(String tag) { return tags.add(tag); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_8119_() { f_19797_++; }
    public void m_6074_() { m_146870_(); }
    public final void m_146870_() { if (!removed) { removed = true; level.onEntityRemoved(this); } }
    public CommandSourceStack m_20203_() { return new CommandSourceStack(level.m_7654_(), (ServerLevel) level, m_20182_(), this); }
}
