// Stand-in for Forge 47 (not the real loader): context of the mod being constructed.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }
    public ModContainer getActiveContainer() { return active; }
    // No config files here: the spec's values keep their defaults.
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {}
}
