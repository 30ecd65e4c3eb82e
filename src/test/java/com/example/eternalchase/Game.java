/*
 * Sets up a server through Main.start with numbered player names, then drives it one typed line at
 * a time. run feeds lines to Main.handle as the first player, and last reads that player's newest
 * message. all lists every live entity of a type anywhere in the level. received reads the client
 * messages recorded for a player. The static counter is shared by every Game in the JVM, so names
 * never repeat within one run.
 */
package com.example.eternalchase;

import java.util.List;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Test helper: a server set up by the start's own loading code (the mod is loaded once per JVM), driven as the
 * player types it. Each Game gets new player names, so the mod's per-player state starts empty.
 */
class Game {
    private static int games;
    final MinecraftServer server;
    final ServerLevel level;
    final ServerPlayer player;

    Game(String... others) {
        String[] names = new String[others.length + 1];
        // The first Game's player is P1, and other names get the same number, so "O" becomes O1.
        names[0] = "P" + (++games);
        for (int i = 0; i < others.length; i++) names[i + 1] = others[i] + games;
        server = Main.start(0, names);
        level = server.m_129783_();
        player = server.m_6846_().m_11314_().get(0);
    }

    Game run(String... lines) {
        for (String line : lines) Main.handle(server, player, line);
        return this;
    }

    String last() { return player.messages.get(player.messages.size() - 1); }

    <T extends Entity> List<T> all(Class<T> type) {
        // The box spans ±3e7 across and -64 to 320 in height, and removed entities are filtered
        // out, so a Radker that vanished does not count.
        return level.m_6443_(type, new AABB(-3e7, -64, -3e7, 3e7, 320, 3e7), e -> !e.m_213877_());
    }

    /**
     * Gives an empty list when nothing was sent to that player.
     */
    static List<Object> received(ServerPlayer p) { return SimpleChannel.received.getOrDefault(p, List.of()); }
}
