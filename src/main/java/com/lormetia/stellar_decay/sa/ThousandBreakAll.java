/*
 * Server-side slash art that picks the nearest living, non-allied entity within a configured
 * radius and surrounds it with a configured number of spirit blades. Each blade is placed at a
 * random point in a spherical shell around the target's mid-height, gets the held blade's color
 * and a halved string multiplier, and is then added to the world. Nothing is scheduled; all blades
 * spawn within the same call.
 */
package com.lormetia.stellar_decay.sa;

import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.entity.BrokenSpiritBlade;

import java.util.Comparator;
import java.util.List;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ThousandBreakAll {
    public static void doSlash(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;

        int searchRadius = DaemonBladeConfig.CONFIG.breakAllSearchRadius.get();
        AABB searchBox = entity.m_20191_().m_82400_(searchRadius);

        // Excludes the caster, dead entities and anything allied to the caster; an empty result
        // ends the slash.
        List<LivingEntity> targets = entity.m_9236_().m_6443_(
                LivingEntity.class, searchBox,
                e -> e != entity && e.m_6084_() && !e.m_7307_(entity)
        );

        if (targets.isEmpty()) return;

        // 选择最近目标
        LivingEntity target = targets.stream()
                .min(Comparator.comparingDouble(entity::m_20280_))
                .orElse(null);
        if (target == null) return;

        ISlashBladeState state = SlashBladeUtil.getState(entity.m_21205_());
        int bladeColor = state.getColorCode();

        // Aims the shell at half the target's height, so blades surround its body rather than its
        // feet.
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);

        int bladeCount = DaemonBladeConfig.CONFIG.breakAllBladeCount.get();
        double minRadius = DaemonBladeConfig.CONFIG.breakAllSphereRadiusMin.get();
        double maxRadius = DaemonBladeConfig.CONFIG.breakAllSphereRadiusMax.get();


        for (int i = 0; i < bladeCount; i++) {
            // 随机球面坐标
            double theta = Math.acos(2 * Math.random() - 1);
            double phi = Math.random() * Math.PI * 2;
            // Radius is uniform between the configured min and max, giving a shell rather than a
            // single sphere.
            double radius = minRadius + Math.random() * (maxRadius - minRadius);

            // Here cos(theta) drives z rather than y, and since the directions are uniform the
            // axis choice does not matter. Example: theta = π/2 and phi = 0 put the blade radius
            // blocks along +x from the centre.
            double x = targetPos.f_82479_ + radius * Math.sin(theta) * Math.cos(phi);
            double y = targetPos.f_82480_ + radius * Math.sin(theta) * Math.sin(phi);
            double z = targetPos.f_82481_ + radius * Math.cos(theta);

            BrokenSpiritBlade blade = BrokenSpiritBlade.create(entity.m_9236_(), entity, target);
            blade.m_6034_(x, y, z);
            blade.setColor(bladeColor);
            blade.setStringMultiplier(0.5F); // 弦范围 0.5 倍
            entity.m_9236_().m_7967_(blade);
        }
    }

}
