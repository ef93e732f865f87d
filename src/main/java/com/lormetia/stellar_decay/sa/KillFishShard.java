/*
 * On the server, spreads a configured number of master shard blades around the caster over several
 * ticks, two at a time, each at a random point on a ring around the caster and tinted with the
 * held blade's color. doSlash reads the config once and schedules the batches; spawnMaster places
 * and adds one blade.
 */
package com.lormetia.stellar_decay.sa;

import com.lormetia.legendreliclib.lib.util.WaitingTick;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.entity.KillFishShardBlade;

import java.util.Random;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;

import net.minecraft.world.entity.LivingEntity;

public class KillFishShard {

    /**
     * One generator shared by all casts, used for the angle, the ring distance and the height
     * jitter.
     */
    private static final Random random = new Random();

    public static void doSlash(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;

        int totalSpawn = DaemonBladeConfig.CONFIG.killFishSpawnCount.get();
        double radiusMin = DaemonBladeConfig.CONFIG.killFishSpawnRadiusMin.get();
        double radiusMax = DaemonBladeConfig.CONFIG.killFishSpawnRadiusMax.get();

        // Two masters per tick until the total is reached
        for (int i = 0; i < totalSpawn; i += 2) {
            // Batches are scheduled with delay i, and i steps by 2, so the delays run 0, 2, 4 and
            // so on.
            int finalI = i;
            WaitingTick.schedule(i, () -> {

                for (int j = 0; j < 2; j++) {
                    // Trims the last batch when the total is odd: with 5 masters the batches at i
                    // = 0, 2 and 4 spawn 2, 2 and 1.
                    if (finalI + j < totalSpawn) {
                        spawnMaster(entity, radiusMin, radiusMax);
                    }
                }
            });
        }
    }

    private static void spawnMaster(LivingEntity player, double radiusMin, double radiusMax) {
        double angle = random.nextDouble() * Math.PI * 2;
        // Distance is uniform between min and max, so with min 2 and max 4 every master lands 2 to
        // 4 blocks out horizontally.
        double radius = radiusMin + random.nextDouble() * (radiusMax - radiusMin);
        double x = player.m_20185_() + Math.cos(angle) * radius;
        double z = player.m_20189_() + Math.sin(angle) * radius;
        // Height ends up between 0.5 below and 1.5 above the caster's feet.
        double y = player.m_20186_() + 0.5 + (random.nextDouble() - 0.5) * 2.0;

        // Read from the main-hand item when each master spawns, not when the slash is cast.
        ISlashBladeState state = SlashBladeUtil.getState(player.m_21205_());
        KillFishShardBlade master = KillFishShardBlade.createMaster(player.m_9236_(), player);
        master.m_6034_(x, y, z);
        master.setColor(state.getColorCode());
        player.m_9236_().m_7967_(master);
    }

}
