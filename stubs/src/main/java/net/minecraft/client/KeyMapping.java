// Stand-in for Minecraft: KeyMapping, a named key binding whose state the host sets.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) { this(name, InputConstants.Type.KEYSYM, keyCode, category); }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = this.key = type.m_84895_(keyCode);
    }

    /** Forge: the bound key. */
    public InputConstants.Key getKey() { return key; }
    public InputConstants.Key m_90861_() { return defaultKey; }
    public void m_90848_(InputConstants.Key key) { this.key = key; }
    public String m_90860_() { return name; }
    public String m_90858_() { return category; }
    public boolean m_90857_() { return isDown; }

    /** setDown: the host presses (a new press counts one click) or releases the key. */
    public void m_7249_(boolean down) {
        if (down && !isDown) clickCount++;
        isDown = down;
    }

    /** consumeClick: true once per press not yet consumed. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
