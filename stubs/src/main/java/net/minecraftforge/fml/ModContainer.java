// Stand-in for Forge 47 (not the real loader): a loaded Java mod (FMLModContainer folded in).
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class ModContainer {
    public final String modId;
    public final IEventBus bus = new EventBus();
    private Object mod;

    // Records the container and constructs the @Mod class with this container active. The mod's
    // @Mod.EventBusSubscriber classes are all client-only, so the dedicated stand-in loads none of them.
    public ModContainer(Class<?> modClass) {
        modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().mods.put(modId, this);
        ModLoadingContext.get().active = this;
        try {
            mod = modClass.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to load mod " + modId, e);
        } finally {
            // The container is cleared even when construction fails, so in this stub
            // getActiveContainer, and with it getModEventBus, work only inside the @Mod
            // constructor.
            ModLoadingContext.get().active = null;
        }
    }

    public Object getMod() { return mod; }
}
