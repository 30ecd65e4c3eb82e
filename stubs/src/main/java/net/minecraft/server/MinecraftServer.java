// Stand-in for Minecraft 1.20.1 (not the real game): the server: one overworld, the players, the commands and the tick loop.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public final List<String> console = new ArrayList<>(); // stand-in only: what reached the server's own command source
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;

    /**
     * Only the overworld exists, so other dimension keys give null from m_129880_, unlike the
     * game.
     */
    public MinecraftServer(long seed) { levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, seed)); } // stand-in ctor

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public int m_129921_() { return tickCount; }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    /**
     * Fixed at 0 64 0; the game places the server source at the overworld spawn.
     */
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, m_129783_(), new Vec3(0, 64, 0), null); }

    public void m_213846_(Component message) {
        console.add(message.getString());
        for (String line : message.getString().split("\n")) System.out.println("[server] " + line);
    }

    // stand-in only: one server tick, in the game's order
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        for (ServerLevel level : levels.values()) {
            level.gameTime++;
            level.dayTime++;
            for (Entity e : new ArrayList<>(level.entities)) if (!e.m_213877_()) e.m_8119_();
        }
        for (ServerPlayer p : new ArrayList<>(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
