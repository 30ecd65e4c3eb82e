// Stand-in for Minecraft 1.20.1 (not the real game): a block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    /**
     * Only one state per block, unlike the game's per-property state set.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) { super(properties); STATE_IDS.add(defaultState); }

    public final BlockState m_49966_() { return defaultState; }
    public static int m_49956_(BlockState state) { return Math.max(0, STATE_IDS.indexOf(state)); }
}
