// Stand-in for Forge 47 (not the real loader): Java mod loading context.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }
    /**
     * Outside a mod constructor the active container is null here, so this throws
     * NullPointerException.
     */
    public IEventBus getModEventBus() { return ModLoadingContext.get().getActiveContainer().bus; }
}
