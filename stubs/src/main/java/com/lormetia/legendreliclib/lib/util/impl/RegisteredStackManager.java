// Stand-in for legendreliclib: stack counters stored in the main-hand stack tag "relicstack" as "<id>_Stacks".
package com.lormetia.legendreliclib.lib.util.impl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class RegisteredStackManager implements IStackManager {
    private static final String TAG = "relicstack";
    private final String id;
    private final int max;

    private RegisteredStackManager(String id, int max) {
        this.id = id;
        this.max = max;
    }

    public String getEffectKey() {
        return id;
    }

    public int getCurrentStacks(LivingEntity entity) {
        ItemStack stack = entity.m_21205_();
        if (stack.m_41619_() || !stack.m_41782_()) return 0;
        return stack.m_41783_().m_128469_(TAG).m_128451_(id + "_Stacks");
    }

    /** Adds the delta (may be negative), keeping the count within 0..max. */
    public void addStacks(LivingEntity entity, int delta) {
        ItemStack stack = entity.m_21205_();
        if (stack.m_41619_()) return;
        CompoundTag root = stack.m_41784_();
        CompoundTag stacks = root.m_128469_(TAG);
        long next = (long) stacks.m_128451_(id + "_Stacks") + delta;
        stacks.m_128405_(id + "_Stacks", (int) Math.max(0, Math.min(max, next)));
        root.m_128365_(TAG, stacks);
    }

    public static final class Registry {
        public static IStackManager register(String id, int max) {
            return new RegisteredStackManager(id, max);
        }
    }
}
