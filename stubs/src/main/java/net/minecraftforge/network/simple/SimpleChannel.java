// Stand-in for Forge 47 (not the real loader): a simple channel on a dedicated server; sends are printed and kept per player.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    // Stand-in only: every message that reached each player, in order.
    public static final Map<ServerPlayer, List<Object>> received = new HashMap<>();
    final Map<Class<?>, NetworkDirection> types = new HashMap<>();

    /**
     * The id is ignored, so messages are told apart only by their class.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(this, type, direction); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Rejects classes never added or added with another direction; nothing is encoded or
        // transmitted, and the message object itself is stored.
        if (types.get(message.getClass()) != NetworkDirection.PLAY_TO_CLIENT) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        System.out.println("[network] " + message.getClass().getSimpleName() + " -> " + target.player.m_7755_().getString());
        received.computeIfAbsent(target.player, p -> new ArrayList<>()).add(message);
    }

    public static class MessageBuilder<M> {
        final SimpleChannel channel; final Class<M> type; final NetworkDirection direction;
        MessageBuilder(SimpleChannel channel, Class<M> type, NetworkDirection direction) { this.channel = channel; this.type = type; this.direction = direction; }
        /**
         * Encoder, decoder and handler are dropped, so none of them ever runs in this stub.
         */
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { return this; }
        public void add() { channel.types.put(type, direction); }
    }
}
