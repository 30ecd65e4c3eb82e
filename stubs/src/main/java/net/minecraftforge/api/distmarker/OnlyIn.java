// Stand-in for Forge 47 (not the real loader): marks code present only in one distribution.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
