// Stand-in for Forge 47 (not the real loader): a loaded Java mod (FMLModContainer folded in).
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class ModContainer {
    public final String modId;
    public final IEventBus bus = new EventBus();
    private Object mod;

    // Records the container, constructs the @Mod class with this container active, then registers the
    // @Mod.EventBusSubscriber classes of the mod's package tree meant for the dedicated server.
    public ModContainer(Class<?> modClass) {
        modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().mods.put(modId, this);
        ModLoadingContext.get().active = this;
        try {
            mod = modClass.getConstructor().newInstance();
            for (Class<?> c : classes(modClass)) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && (s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(Dist.DEDICATED_SERVER))
                    s.bus().bus().get().register(c);
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e.getCause());
        } catch (Exception e) {
            throw new RuntimeException("Failed to load mod " + modId, e);
        } finally {
            ModLoadingContext.get().active = null;
        }
    }

    public Object getMod() { return mod; }

    private static List<Class<?>> classes(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) root = FileSystems.newFileSystem(root).getPath("/");
        Path base = root;
        try (Stream<Path> s = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            return s.map(p -> base.relativize(p).toString()).filter(n -> n.endsWith(".class")).<Class<?>>map(n -> {
                try {
                    return Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
    }
}
