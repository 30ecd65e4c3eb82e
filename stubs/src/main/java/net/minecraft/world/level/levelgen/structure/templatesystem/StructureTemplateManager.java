// Stand-in for Minecraft 1.20.1 (not the real game): finds structure templates on the class path.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    // Present only when data/<namespace>/structures/<path>.nbt is on the class path (its content is not read).
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        String file = "/data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        return StructureTemplateManager.class.getResource(file) == null ? Optional.empty() : Optional.of(new StructureTemplate(id));
    }
}
