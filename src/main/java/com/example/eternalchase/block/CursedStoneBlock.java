/*
 * A plain block built with the same properties as Blocks.f_50069_. It adds no behaviour, so all it
 * does comes from Block.
 */
package com.example.eternalchase.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Infected form of stone, granite, diorite and andesite; /stop puts the original block back.
 * Properties of Blocks.f_50069_, no bonemeal behaviour.
 */
public class CursedStoneBlock extends Block {
    public CursedStoneBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_));
    }
}
