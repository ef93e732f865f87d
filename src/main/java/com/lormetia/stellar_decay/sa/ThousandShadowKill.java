/*
 * Server-side slash art that records where every other living entity near the caster stands, then
 * teleports the caster through those recorded spots one stop every few ticks, dealing area damage
 * at each stop. Damage and the item cooldown are set once at cast time. The scheduled tasks share
 * one index into a fixed array of recorded entries, so they visit positions in recording order
 * whichever task runs. Particles mark the spot left, the spot reached and a ring around it.
 */
package com.lormetia.stellar_decay.sa;

import com.lormetia.legendreliclib.lib.util.FastMakeEntityUtil;
import com.lormetia.legendreliclib.lib.util.WaitingTick;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ThousandShadowKill {

    public static void doSlash(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;

        Level level = entity.m_9236_();

        int searchRadius = DaemonBladeConfig.CONFIG.shadowKillSearchRadius.get();
        AABB searchBox = entity.m_20191_().m_82400_(searchRadius);

        // Unlike ThousandBreakAll there is no alliance filter, so allied entities are recorded and
        // later hit too.
        List<LivingEntity> nearbyEntities = level.m_6443_(
                LivingEntity.class, searchBox,
                e -> e != entity && e.m_6084_()
        );

        // Keyed by entity id with insertion order kept, so the visit order follows the query
        // result; positions are snapshots and do not follow targets that move.
        Map<Integer, Vec3> entityPositions = new LinkedHashMap<>();
        for (LivingEntity e : nearbyEntities) {
            entityPositions.put(e.m_19879_(), e.m_20182_());
        }

        if (entityPositions.isEmpty()) return;

        // Fixed for the whole sequence as attack damage times the configured multiplier, e.g. 10
        // attack and a multiplier of 1.5 give 15 per hit.
        float damage = (float) (entity.m_21133_(Attributes.f_22281_)
                * DaemonBladeConfig.CONFIG.shadowKillDamageMultiplier.get());

        ItemStack stack = entity.m_21205_();
        // The cooldown is applied only when the caster is a player, and it goes on the held item's
        // type.
        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(stack.m_41720_(),
                    DaemonBladeConfig.CONFIG.shadowKillCooldown.get());
        }

        final int[] index = {0}; // 使用 final 数组包裹索引（解决 lambda 捕获）
        Object[] entries = entityPositions.entrySet().toArray(); // 转为数组方便索引访问

        for (int i = 0; i < entries.length; i++) {
            // Stops are 2 ticks apart: with 3 recorded entities the tasks get delays 0, 2 and 4.
            int tickDelay = i * 2;
            WaitingTick.schedule(tickDelay, () -> {
                // Guards the shared index so a task never reads past the last entry.
                if (index[0] >= entries.length) return;

                Map.Entry<Integer, Vec3> entry = (Map.Entry<Integer, Vec3>) entries[index[0]];
                // Advanced inside the task, so each run takes the next unvisited entry.
                index[0]++;
                Vec3 targetPos = entry.getValue();

                // 瞬移前粒子效果（原位置）
                if (level instanceof ServerLevel serverLevel) {
                    for (int p = 0; p < 15; p++) {
                        serverLevel.m_8767_(ParticleTypes.f_123760_,
                                entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(),
                                1, 0.3, 0.5, 0.3, 0.1);
                    }
                }

                // 瞬移：直接传送到目标位置
                entity.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
                // 瞬移粒子效果（传送后位置）
                if (level instanceof ServerLevel serverLevel) {
                    for (int p = 0; p < 15; p++) {
                        serverLevel.m_8767_(ParticleTypes.f_123760_,
                                entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(),
                                1, 0.3, 0.5, 0.3, 0.1);
                    }

                    // 冲击波环
                    for (int j = 0; j < 360; j += 30) {
                        double rad = Math.toRadians(j);
                        serverLevel.m_8767_(ParticleTypes.f_123766_,
                                entity.m_20185_() + 3 * Math.cos(rad),
                                entity.m_20186_() + 0.5,
                                entity.m_20189_() + 3 * Math.sin(rad),
                                1, 0.0, 0.0, 0.0, 0.0);
                    }
                }


                // 范围伤害：当前实体半径3格内所有实体造成伤害
                AABB damageBox = entity.m_20191_().m_82400_(3.0 );
                List<LivingEntity> targets = level.m_6443_(
                        LivingEntity.class, damageBox,
                        e -> e != entity && e.m_6084_()
                );

                for (LivingEntity target : targets) {
                    FastMakeEntityUtil.FastHurt(target, entity, damage, DamageTypes.f_268566_);

                    // 朝向敌人
                    entity.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
                }
            });
        }
    }
}
