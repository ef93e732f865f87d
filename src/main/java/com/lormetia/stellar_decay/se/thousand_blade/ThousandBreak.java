/*
 * On each slash, when the effect is active and only on the server, this finds the nearest living
 * entity within the configured radius that is not the attacker and not allied with it. It first
 * detonates that entity's orbiting BrokenSpiritBlade entities if enough have gathered, then spawns
 * a fresh blade aimed at it in the held blade's color. Detonation runs before the new blade is
 * spawned, so the new blade never counts toward the current trigger.
 */
package com.lormetia.stellar_decay.se.thousand_blade;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.entity.BrokenSpiritBlade;

import java.util.Comparator;
import java.util.List;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class ThousandBreak extends AbstractSpecialEffect {

    public ThousandBreak() {
        super(30);
    }

    @Override
    public Component getDescription() {
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.DARK_PURPLE);
    }

    public void handleDoSlash(SlashBladeEvent.DoSlashEvent event, LivingEntity attacker) {
        if (!isEffective(attacker)) return;

        // 实体只在服务端生成
        if (attacker.m_9236_().f_46443_) return;

        int radius = DaemonBladeConfig.CONFIG.breakSearchRadius.get();

        // 在周围半径内寻找敌人
        AABB area = attacker.m_20191_().m_82400_(radius);
        // The filter drops the attacker itself, entities for which m_6084_ is false, and entities
        // for which m_7307_(attacker) is true.
        List<LivingEntity> targets = attacker.m_9236_().m_6443_(
                LivingEntity.class, area,
                e -> e != attacker && e.m_6084_() && !e.m_7307_(attacker)
        );

        // The early return skips both detonation and spawning when no entity qualifies.
        if (targets.isEmpty()) return;

        // 找最近的一个目标作为追踪目标
        LivingEntity target = targets.stream()
                .min(Comparator.comparingDouble(attacker::m_20280_))
                .orElse(null);

        if (target == null) return;

        // 尝试引爆该目标身上已有的剑体
        checkAndDetonate(target);

        // 生成新的破碎灵刃
        BrokenSpiritBlade blade = BrokenSpiritBlade.create(attacker.m_9236_(), attacker, target);

        // 基于当前武器设置剑体的颜色
        ISlashBladeState state = SlashBladeUtil.getState(attacker.m_21205_());
        blade.setColor(state.getColorCode());

        attacker.m_9236_().m_7967_(blade);
    }

    private void checkAndDetonate(LivingEntity target) {
        int detonateCount = DaemonBladeConfig.CONFIG.breakDetonateCount.get();

        // 寻找附着在目标身上的剑体
        AABB area = target.m_20191_().m_82400_(4.0);
        List<BrokenSpiritBlade> orbiting = target.m_9236_().m_6443_(
                BrokenSpiritBlade.class, area,
                e -> e.getState() == 1 && e.getTargetId() == target.m_19879_() // 1 代表 ORBITING
        );

        // With breakDetonateCount 3 and two orbiting blades nothing happens here; if this slash's
        // new blade reaches state 1, the next slash finds three and detonates all of them
        // together.
        if (orbiting.size() >= detonateCount) {
            // 一次性引爆所有环绕的剑体
            for (BrokenSpiritBlade b : orbiting) {
                b.explodeAndSpawnStrings();
            }
        }
    }
}
