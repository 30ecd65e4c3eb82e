/*
 * Collects the mod's blocks in one DeferredRegister under the eternalchase namespace. Each field
 * is a RegistryObject handle, and its block is built from the constructor reference only when
 * registration happens, after register has attached BLOCKS to a bus.
 */
package com.example.eternalchase.block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds deferred registration for the custom blocks.
 */
public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "eternalchase");

    /**
     * Names come from each class's REGISTRY_NAME constant, except the stone block, which uses a
     * literal.
     */
    public static final RegistryObject<Block> CURSED_SOIL = BLOCKS.register(CursedSoilBlock.REGISTRY_NAME, CursedSoilBlock::new);
    public static final RegistryObject<Block> CURSED_GRASS = BLOCKS.register(CursedGrassBlock.REGISTRY_NAME, CursedGrassBlock::new);
    public static final RegistryObject<Block> CURSED_TALL_GRASS = BLOCKS.register(CursedTallGrassBlock.REGISTRY_NAME, CursedTallGrassBlock::new);
    public static final RegistryObject<Block> CURSED_STONE = BLOCKS.register("cursed_stone", CursedStoneBlock::new);

    private ModBlocks() {
    }

    /**
     * Until this is called and registration runs, the fields above hold no block, so get() calls
     * in the block classes would fail.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
