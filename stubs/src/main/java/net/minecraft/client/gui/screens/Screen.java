// Stand-in for Minecraft: Screen; only the static modifier-key queries, backed by host state.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    private static volatile boolean shiftDown;

    /** Host: whether Shift is held. */
    public static void setShiftDown(boolean down) { shiftDown = down; }

    public static boolean m_96638_() { return shiftDown; }
}
