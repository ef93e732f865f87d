// Stand-in for Minecraft: Screen; only the static modifier-key queries, backed by host state.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    private static volatile boolean shiftDown;
    private static volatile boolean controlDown;

    /** Host: whether Shift is held. */
    public static void setShiftDown(boolean down) { shiftDown = down; }

    /** Host: whether Control is held. */
    public static void setControlDown(boolean down) { controlDown = down; }

    public static boolean m_96638_() { return shiftDown; }

    public static boolean m_96637_() { return controlDown; }
}
