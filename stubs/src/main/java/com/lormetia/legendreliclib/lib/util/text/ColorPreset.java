// Stand-in for legendreliclib: colour sets for gradient text.
package com.lormetia.legendreliclib.lib.util.text;

public enum ColorPreset {
    RAINBOW(0xFF0000, 0xFF7F00, 0xFFFF00, 0x00FF00, 0x0000FF, 0x4B0082, 0x9400D3),
    PURPLE_MYSTIC(0x4B0082, 0x8A2BE2, 0xDA70D6),
    NEON_CYBER(0x00FFFF, 0xFF00FF, 0x39FF14),
    BlackAndWhite(0xFFFFFF, 0x000000);

    final int[] colors;

    ColorPreset(int... colors) {
        this.colors = colors;
    }
}
