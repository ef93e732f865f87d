// Stand-in for Minecraft: KeyMapping, a named key binding whose state the host sets.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private InputConstants.Key key;

    public KeyMapping(String name, int keyCode, String category) { this(name, InputConstants.Type.KEYSYM, keyCode, category); }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = type.m_84895_(keyCode);
    }

    /** Forge: the bound key. */
    public InputConstants.Key getKey() { return key; }
    public void m_90848_(InputConstants.Key key) { this.key = key; }
}
