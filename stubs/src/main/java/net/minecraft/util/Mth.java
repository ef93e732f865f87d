// Stand-in for Minecraft: maths helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** wrapDegrees: into [-180, 180) */
    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** rotLerp */
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }

    /** lerp (double) */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
}

