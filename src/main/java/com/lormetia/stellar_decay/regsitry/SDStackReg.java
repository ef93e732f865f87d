/*
 * Creates the mod's named stack managers through the library's shared registry, giving each id the
 * stellar_decay namespace and its own zero level.
 */
package com.lormetia.stellar_decay.regsitry;

import com.lormetia.legendreliclib.lib.util.impl.IStackManager;
import com.lormetia.legendreliclib.lib.util.impl.RegisteredStackManager;

public class SDStackReg {
    public static final IStackManager STAR_DREAM = register("star_dream", 10);
    public static final IStackManager WihterSuper = register("wihter_super", 400);
    /**
     * 20 * 60 evaluates to a zero level of 1200.
     */
    public static final IStackManager WihterSuperCD = register("wihter_super_cd", 20 * 60);

    /**
     * Integer.MAX_VALUE puts the zero level at the largest int value.
     */
    public static final IStackManager KillWitherCount = register("kill_wither_count", Integer.MAX_VALUE);

    /**
     * This runs as the static fields above initialize, in declaration order, on first use of the
     * class.
     */
    public static IStackManager register(String name, int zeroLevel) {
        return RegisteredStackManager.Registry.register("stellar_decay:" + name, zeroLevel);
    }
}
