// Stand-in for legendreliclib: per-character gradient text, animated by the clock.
package com.lormetia.legendreliclib.lib.util.text;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

public final class AdvancedGradientTextHelper {
    public enum GradientMode { FLOW, FLOW_REVERSE, PULSE }

    private static final double PERIOD_MS = 2000;

    /** An empty root with one sibling per character, coloured along the preset's colours (cyclically). */
    public static Component createGradientText(String text, ColorPreset preset, GradientMode mode) {
        double phase = (System.currentTimeMillis() % (long) PERIOD_MS) / PERIOD_MS;
        double shift = switch (mode) {
            case FLOW -> phase;
            case FLOW_REVERSE -> -phase;
            case PULSE -> 0;
        };
        double bright = mode == GradientMode.PULSE ? 0.6 + 0.4 * (0.5 + 0.5 * Math.sin(2 * Math.PI * phase)) : 1;
        MutableComponent root = Component.m_237113_("");
        int[] cps = text.codePoints().toArray();
        for (int i = 0; i < cps.length; i++) {
            int rgb = colorAt(preset.colors, (double) i / cps.length + shift, bright);
            root.m_7220_(Component.m_237113_(Character.toString(cps[i])).m_6270_(Style.f_131099_.m_178520_(rgb)));
        }
        return root;
    }

    private static int colorAt(int[] colors, double t, double bright) {
        double pos = (t - Math.floor(t)) * colors.length;
        int a = colors[(int) pos % colors.length], b = colors[((int) pos + 1) % colors.length];
        double f = pos - Math.floor(pos);
        int rgb = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            double c = ((a >> shift & 0xFF) * (1 - f) + (b >> shift & 0xFF) * f) * bright;
            rgb |= (int) Math.round(c) << shift;
        }
        return rgb;
    }
}
