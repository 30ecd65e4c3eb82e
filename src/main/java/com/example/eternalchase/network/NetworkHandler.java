/*
 * Sets up a channel with three empty server-to-client messages, each of which only triggers the
 * matching ClientEffects call. It also gives the server one sender per message, each aimed at a
 * single player. init must run before any send method, because channel stays null until then.
 */
package com.example.eternalchase.network;

import com.example.eternalchase.client.ClientEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel (eternalchase:main) and its three server-to-client messages. None carries a payload.
 */
public final class NetworkHandler {
    /**
     * The same string is offered and demanded on both sides, so a connection is accepted only when
     * both ends report exactly "1".
     */
    private static final String PROTOCOL = "1";
    private static SimpleChannel channel;

    /**
     * Empty records: the encoder writes nothing and the decoder makes a fresh instance, so only
     * the message id tells which effect to run.
     */
    public record ScreamerMessage() {}
    public record HorrorMusicMessage() {}
    public record ResetVisualsMessage() {}

    private NetworkHandler() {
    }

    /**
     * Handlers run on the client's main thread. They only reach ClientEffects (client-only) when a message
     * actually arrives on a client, so a dedicated server never loads it.
     */
    public static void init() {
        channel = NetworkRegistry.newSimpleChannel(new ResourceLocation("eternalchase", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);
        // Ids 0, 1 and 2 identify the messages on the wire, so both sides must register them with
        // the same numbers.
        channel.messageBuilder(ScreamerMessage.class, 0, NetworkDirection.PLAY_TO_CLIENT)
            .encoder((msg, buf) -> {}).decoder(buf -> new ScreamerMessage())
            .consumerMainThread((msg, ctx) -> ClientEffects.showScreamer()).add();
        channel.messageBuilder(HorrorMusicMessage.class, 1, NetworkDirection.PLAY_TO_CLIENT)
            .encoder((msg, buf) -> {}).decoder(buf -> new HorrorMusicMessage())
            .consumerMainThread((msg, ctx) -> ClientEffects.playHorrorMusic()).add();
        channel.messageBuilder(ResetVisualsMessage.class, 2, NetworkDirection.PLAY_TO_CLIENT)
            .encoder((msg, buf) -> {}).decoder(buf -> new ResetVisualsMessage())
            .consumerMainThread((msg, ctx) -> ClientEffects.reset()).add();
    }

    public static void sendScreamerTo(ServerPlayer player) {
        // The PLAYER target sends to that one player's connection only.
        channel.send(PacketDistributor.PLAYER.with(() -> player), new ScreamerMessage());
    }

    public static void sendPlayHorrorMusicTo(ServerPlayer player) {
        channel.send(PacketDistributor.PLAYER.with(() -> player), new HorrorMusicMessage());
    }

    // Ends a running screamer and stops the horror music on that player's client.
    public static void resetClientVisuals(ServerPlayer player) {
        // The client handles this by clearing the screamer's end time and stopping the kept music
        // instance.
        channel.send(PacketDistributor.PLAYER.with(() -> player), new ResetVisualsMessage());
    }
}
