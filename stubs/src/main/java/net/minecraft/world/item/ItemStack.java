// Stand-in for Minecraft 1.20.1 (not the real game): a stack of one item type.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/**
 * No count or tag, unlike the game's.
 */
public final class ItemStack {
    private final Item item;

    public ItemStack(ItemLike item) { this.item = item.m_5456_(); }

    public Item m_41720_() { return item; }
}
