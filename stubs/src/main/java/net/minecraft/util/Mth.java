// Stand-in for Minecraft's Mth math helpers.
package net.minecraft.util;

public final class Mth {
    public static int m_14045_(int value, int low, int high) { return value < low ? low : Math.min(value, high); }
    public static int clamp(int value, int low, int high) { return m_14045_(value, low, high); }
    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    private Mth() {}
}
