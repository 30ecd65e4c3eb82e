// Stand-in for Minecraft 1.20.1 (not the real game): creative tab (the items its generator lists; title and icon are the client's).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) { generator = b.generator; }

    public static Builder builder() { return new Builder(); }

    // Real: filled when the client builds tab contents; the stand-in runs the generator on each call.
    public Collection<ItemStack> m_260957_() { List<ItemStack> items = new ArrayList<>(); generator.m_257865_(new ItemDisplayParameters(), items::add); return items; }

    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder m_257941_(Component title) { return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters parameters, Output output); }

    /**
     * Empty here; the game's holds enabled features and the operator flag.
     */
    public static class ItemDisplayParameters {}

    @FunctionalInterface
    public interface Output {
        /**
         * Every stack is accepted, duplicates too; the game throws when a tab lists the same stack
         * twice.
         */
        void m_246342_(ItemStack stack);
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }
}
