// Stand-in for legendreliclib: one-call damage and mob-effect helpers.
package com.lormetia.legendreliclib.lib.util;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public final class FastMakeEntityUtil {
    /** Hurts the target with a source of that type, the attacker being both direct and causing entity. */
    public static void FastHurt(LivingEntity target, LivingEntity attacker, float amount, ResourceKey<DamageType> type) {
        target.m_6469_(new DamageSource(type, attacker, attacker), amount);
    }

    /** Adds the effect at the 1-based level for the given seconds. */
    public static void FastEffect(LivingEntity entity, MobEffect effect, int level, int seconds) {
        entity.m_7292_(new MobEffectInstance(effect, seconds * 20, level - 1, false, true, true));
    }
}
