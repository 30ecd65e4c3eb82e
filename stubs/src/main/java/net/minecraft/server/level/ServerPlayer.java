// Stand-in for Minecraft 1.20.1 (not the real game): a player on the server; system messages go to its message list.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public int opLevel; // stand-in only: the level the server's op list gives this player, 0 when not listed

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); } // stand-in ctor

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public void m_213846_(Component message) { m_5661_(message, false); }
}
