// Stand-in for Minecraft 1.20.1 (not the real game): who runs a command, where; feedback goes to the player or the server console.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final Entity entity;

    // stand-in ctor
    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, Entity entity) {
        this.server = server; this.level = level; this.position = position; this.entity = entity;
    }

    public Vec3 m_81371_() { return position; }
    public ServerLevel m_81372_() { return level; }
    public Entity m_81373_() { return entity; }
    public MinecraftServer m_81377_() { return server; }
    // The server console may do anything; a player as far as its op level goes.
    public boolean m_6761_(int level) { return (entity == null ? 4 : entity instanceof ServerPlayer p ? p.opLevel : 0) >= level; }

    /**
     * allowLogging is ignored; in the game, true also relays the message to other ops.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { send(message.get()); }
    /**
     * The game marks a failure with red styling, not an [error] prefix.
     */
    public void m_81352_(Component message) { send(Component.m_237113_("[error] " + message.getString())); }

    private void send(Component message) {
        if (entity instanceof ServerPlayer p) p.m_213846_(message);
        else server.m_213846_(message);
    }
}
