// Stand-in for legendreliclib: a named stack counter kept on the holder's main-hand item.
package com.lormetia.legendreliclib.lib.util.impl;

import net.minecraft.world.entity.LivingEntity;

public interface IStackManager {
    String getEffectKey();

    int getCurrentStacks(LivingEntity entity);

    void addStacks(LivingEntity entity, int delta);
}
