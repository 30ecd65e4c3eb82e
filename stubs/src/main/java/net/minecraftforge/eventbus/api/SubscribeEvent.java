// Stand-in for Forge 47 (not the real loader): marks an event listener method.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

/**
 * This stub has no priority or receiveCanceled elements, which Forge's annotation has.
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface SubscribeEvent {}
