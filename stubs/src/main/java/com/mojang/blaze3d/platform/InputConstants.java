// Stand-in for Minecraft (Blaze3D): InputConstants, named keyboard/mouse keys (GLFW codes).
package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new ConcurrentHashMap<>();

        Type(String prefix) { this.prefix = prefix; }

        /** getOrCreate */
        public Key m_84895_(int value) { return keys.computeIfAbsent(value, v -> new Key(prefix + "." + suffix(v))); }

        private String suffix(int v) {
            if (this == MOUSE) return v == 0 ? "left" : v == 1 ? "right" : v == 2 ? "middle" : String.valueOf(v + 1);
            if (this == SCANCODE) return String.valueOf(v);
            if (v >= 65 && v <= 90) return String.valueOf((char) ('a' + v - 65));
            if (v >= 48 && v <= 57) return String.valueOf((char) v);
            if (v >= 290 && v <= 314) return "f" + (v - 289);
            return switch (v) {
                case -1 -> "unknown";
                case 32 -> "space";
                case 256 -> "escape";
                case 257 -> "enter";
                case 258 -> "tab";
                case 259 -> "backspace";
                case 262 -> "right";
                case 263 -> "left";
                case 264 -> "down";
                case 265 -> "up";
                case 340 -> "left.shift";
                case 341 -> "left.control";
                case 342 -> "left.alt";
                case 344 -> "right.shift";
                case 345 -> "right.control";
                case 346 -> "right.alt";
                // Codes not listed above take their number as the name, so 59 gives
                // key.keyboard.59; Minecraft names many more keys, with 59 being
                // key.keyboard.semicolon.
                default -> String.valueOf(v);
            };
        }
    }

    public static final class Key {
        private final String name;

        Key(String name) {
            this.name = name;
        }

        /** getDisplayName: the key's name translated (assets/minecraft/lang/en_us.json has the English key names). */
        public Component m_84875_() { return Component.m_237115_(name); }

        @Override public String toString() { return name; }
    }
}
