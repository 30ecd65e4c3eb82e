// Stand-in for Forge 47 (not the real loader): config spec; no config file, every value holds its default until set.
package net.minecraftforge.common;

import java.util.function.Supplier;

public class ForgeConfigSpec {
    public static class Builder {
        private int depth;

        public Builder comment(String comment) { return this; }
        public Builder push(String path) { depth++; return this; }
        public Builder pop() {
            if (depth == 0) throw new IllegalArgumentException("Attempted to pop 1 elements when we only had: []");
            depth--;
            return this;
        }
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
        public <T> ConfigValue<T> define(String path, T defaultValue) { return new ConfigValue<>(defaultValue); }
        /**
         * The path, min and max are ignored, so a value set outside the range is kept, while Forge
         * records them and corrects file values to the range.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
        public LongValue defineInRange(String path, long defaultValue, long min, long max) { return new LongValue(defaultValue); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return new DoubleValue(defaultValue); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        ConfigValue(T defaultValue) { value = defaultValue; }
        @Override public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean v) { super(v); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int v) { super(v); } }
    public static class LongValue extends ConfigValue<Long> { LongValue(long v) { super(v); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double v) { super(v); } }
}
