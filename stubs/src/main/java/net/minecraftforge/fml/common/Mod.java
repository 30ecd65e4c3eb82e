// Stand-in for Forge 47 (not the real loader): @Mod and @Mod.EventBusSubscriber.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;
import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface Mod {
    String value();

    /**
     * No element has a default here, and Bus lacks FORGE, unlike Forge.
     */
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Dist[] value();
        String modid();
        Bus bus();

        enum Bus { MOD }
    }
}
