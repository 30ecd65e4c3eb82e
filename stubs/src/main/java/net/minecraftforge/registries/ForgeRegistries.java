// Stand-in for Forge 47 (not the real loader): Forge registries used by the mod (views over BuiltInRegistries).
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    /**
     * Only three registries here, each giving nothing but its registry key.
     */
    public static final IForgeRegistry<Block> BLOCKS = () -> Registries.f_256747_;
    public static final IForgeRegistry<Item> ITEMS = () -> Registries.f_256913_;
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = () -> Registries.f_256939_;
}
