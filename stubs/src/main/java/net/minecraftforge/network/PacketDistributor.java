// Stand-in for Forge 47 (not the real loader): packet targets; only PLAYER (one player).
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /**
     * Only PLAYER exists here; Forge also has targets such as ALL and SERVER.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) { return new PacketTarget((ServerPlayer) target.get()); }

    public static class PacketTarget {
        public final ServerPlayer player;
        PacketTarget(ServerPlayer player) { this.player = player; }
    }
}
