/*
 * Two items with no features of their own, registered on a deferred register that register(bus)
 * attaches to the mod event bus. Both RegistryObjects can be read only after that registration has
 * run. ModCreativeTabs lists both.
 */
package com.example.eternalchase.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds deferred registration for the mod's plain drop items.
 */
public final class ModItems {
    /**
     * Items in the eternalchase namespace, so their ids are eternalchase:radker_shard and
     * eternalchase:cursed_crystal.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "eternalchase");

    // Dropped by every Radker that dies.
    public static final RegistryObject<Item> RADKER_SHARD = ITEMS.register("radker_shard", () -> new Item(new Item.Properties()));
    // Dropped 3-5 at a time by the boss.
    public static final RegistryObject<Item> CURSED_CRYSTAL = ITEMS.register("cursed_crystal", () -> new Item(new Item.Properties()));

    private ModItems() {
    }

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
