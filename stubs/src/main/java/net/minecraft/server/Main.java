// Stand-in for Minecraft 1.20.1 (not the real game): dedicated server start (the host's part only) reading commands from stdin.
package net.minecraft.server;

import com.example.eternalchase.EternalChaseMod;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    // The mod is loaded once per JVM, as in the game; every call starts a fresh server.
    public static MinecraftServer start(long seed, String... players) {
        if (ModList.get().getModContainerById(EternalChaseMod.MOD_ID).isEmpty()) {
            Bootstrap.m_135870_();
            IEventBus modBus = new ModContainer(EternalChaseMod.class).bus;
            for (ResourceKey<? extends Registry<?>> key : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256939_, Registries.f_279569_))
                modBus.post(new RegisterEvent(key));
            modBus.post(new EntityAttributeCreationEvent());
        }
        MinecraftServer server = new MinecraftServer(seed);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        ServerLevel level = server.m_129783_();
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) level.loadChunk(x, z); // spawn area, before anyone joins
        for (String name : players) {
            ServerPlayer p = new ServerPlayer(server, level, name);
            p.m_6034_(0, 64, 0);
            if (name == players[0]) p.opLevel = 4; // the first player is on the op list, the others are not
            server.m_6846_().add(p);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        }
        return server;
    }

    // One input line typed by the player: `tick N`, `/summon <id> [x y z]`, `/kill <id>`, `/tp <x> <y> <z>`, other `/commands`.
    public static void handle(MinecraftServer server, ServerPlayer player, String line) {
        String[] w = line.trim().split("\\s+");
        ServerLevel level = player.m_284548_();
        try {
            switch (w[0]) {
                case "" -> {}
                case "tick" -> { for (int i = (int) num(w, 1); i > 0; i--) server.tick(); }
                // Handled outside the dispatcher, so no op level is checked, unlike the game's
                // /summon, which needs level 2.
                case "/summon" -> {
                    Entity e = type(w).m_20615_(level);
                    if (w.length > 2) e.m_6034_(num(w, 2), num(w, 3), num(w, 4));
                    else e.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                    level.m_7967_(e);
                }
                case "/kill" -> {
                    EntityType<?> t = type(w);
                    // The game's /kill takes an entity selector; this kills every entity of the
                    // given type within the box.
                    for (Entity e : level.m_6443_(Entity.class, new AABB(-3e7, -2048, -3e7, 3e7, 2048, 3e7), x -> x.m_6095_() == t)) e.m_6074_();
                }
                // Moves only the typing player to absolute coordinates; the game's /tp also takes
                // targets and relative ~ positions.
                case "/tp" -> player.m_6034_(num(w, 1), num(w, 2), num(w, 3));
                default -> {
                    if (!w[0].startsWith("/")) throw new CommandSyntaxException("Unknown input: " + line.trim());
                    server.m_129892_().m_82094_().execute(line.trim().substring(1), player.m_20203_());
                }
            }
        } catch (CommandSyntaxException e) {
            System.out.println("! " + e.getMessage());
        }
    }

    private static double num(String[] w, int i) throws CommandSyntaxException {
        try {
            return Double.parseDouble(w[i]);
        } catch (RuntimeException e) {
            throw new CommandSyntaxException("Expected a number as argument " + i + " of " + w[0]);
        }
    }

    private static EntityType<?> type(String[] w) throws CommandSyntaxException {
        if (w.length < 2) throw new CommandSyntaxException("Expected an entity id after " + w[0]);
        return BuiltInRegistries.f_256780_.m_6612_(new ResourceLocation(w[1])).orElseThrow(() -> new CommandSyntaxException("Unknown entity: " + w[1]));
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        MinecraftServer server = start(args.length > 0 ? Long.parseLong(args[0]) : 0, "Steve");
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) handle(server, player, line);
        for (ServerPlayer p : List.copyOf(server.m_6846_().m_11314_())) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
    }
}
