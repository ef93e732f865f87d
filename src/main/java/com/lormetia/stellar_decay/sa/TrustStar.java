/*
 * Server-side slash art that fires a configured number of SlashBlade drives spread over successive
 * ticks, all with the same lifetime and damage read from config once at cast time and captured by
 * the scheduled tasks.
 */
package com.lormetia.stellar_decay.sa;

import com.lormetia.legendreliclib.lib.util.WaitingTick;
import com.lormetia.stellar_decay.config.StarDreamConfig;

import mods.flammpfeil.slashblade.slasharts.Drive;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class TrustStar {
    public static void doSlash(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;

        int count = StarDreamConfig.CONFIG.trustSlashCount.get();
        int maxLifetime = StarDreamConfig.CONFIG.trustSlashLifetime.get();
        float damage = StarDreamConfig.CONFIG.trustSlashDamage.get().floatValue();

        // One drive per tick
        for (int i = 1; i <= count; i++) {
            WaitingTick.schedule(i, () -> {
                // Every drive uses the same fixed 90.0F roll, zero offset vector and 2.0F value,
                // so the drives differ only in timing.
                Drive.doSlash(
                        entity,
                        90.0F,
                        maxLifetime,
                        Vec3.f_82478_,
                        true,
                        damage,
                        2.0F
                );
            });
        }
    }
}
