// Stand-in for legendreliclib: the library's key bindings (client).
package com.lormetia.legendreliclib.lib.key;

import net.minecraft.client.KeyMapping;

public final class LRModKeyMappings {
    /** GLFW key V. */
    public static final KeyMapping TypeMaker = new KeyMapping("key.legendreliclib.type_maker", 86, "key.categories.legendreliclib");
}
