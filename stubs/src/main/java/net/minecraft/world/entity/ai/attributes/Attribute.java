// Stand-in for Minecraft 1.20.1 (not the real game): an entity attribute (a name; values live in AttributeSupplier).
package net.minecraft.world.entity.ai.attributes;

/**
 * No default value, unlike the game's.
 */
public class Attribute {
    public final String descriptionId;

    public Attribute(String descriptionId) { this.descriptionId = descriptionId; }
}
