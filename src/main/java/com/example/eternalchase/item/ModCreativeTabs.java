/*
 * Registers the mod's creative tab on its own deferred register. register(bus) must be called with
 * the mod bus before the tab exists. The icon and the contents read ModItems inside suppliers, so
 * the items only need to be registered by the time the tab is built and shown.
 */
package com.example.eternalchase.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's one creative tab, listing both items.
 */
public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "eternalchase");

    // title, icon, displayItems, build
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_("itemGroup.eternalchase"))
        .m_257737_(() -> new ItemStack(ModItems.RADKER_SHARD.get()))
        .m_257501_((params, output) -> {
            // Items appear in the tab in the order they are accepted here.
            output.m_246326_(ModItems.RADKER_SHARD.get());
            output.m_246326_(ModItems.CURSED_CRYSTAL.get());
        })
        .m_257652_());

    private ModCreativeTabs() {
    }

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
