// Stand-in for Minecraft 1.20.1 (not the real game): player (name, offline UUID, chat and action-bar lines kept and printed).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {
    public final List<String> messages = new ArrayList<>(); // stand-in only: every line shown to this player
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_20084_(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override public Component m_7755_() { return Component.m_237113_(name); }

    public void m_5661_(Component message, boolean actionBar) {
        String line = (actionBar ? "[action bar] " : "") + message.getString();
        messages.add(line);
        for (String l : line.split("\n")) System.out.println("[" + name + "] " + l);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    // The stand-in player holds nothing, so only blocks that need no tool drop.
    public boolean m_36298_(BlockState state) { return !state.m_60834_(); }

    /**
     * The game's enum has more values, such as NOT_SAFE and TOO_FAR_AWAY.
     */
    public enum BedSleepingProblem { NOT_POSSIBLE_NOW }
}
