/*
 * Each hurt event that is not of the explosion damage type raises the victim's StarDust level by
 * one and refreshes its duration. Once the new level reaches the configured trigger, the effect is
 * cleared and every non-player living entity in range, the victim included, is hurt by a multiple
 * of the victim's value from m_21233_, with particles at each entity hit. Those hits use the
 * explosion damage type, so the check on it keeps them from starting new cycles on the entities
 * they hit.
 */
package com.lormetia.stellar_decay.se.to_fox;

import com.lormetia.legendreliclib.lib.util.FastMakeEntityUtil;
import com.lormetia.stellar_decay.config.StarDreamConfig;
import com.lormetia.stellar_decay.regsitry.SDEffect;
import com.lormetia.stellar_decay.se.CyberTextSe;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class StarSBigBreak extends CyberTextSe {
    public StarSBigBreak() {
        super(50);
    }

    public void handleLivingHurt(LivingHurtEvent event, LivingEntity attacker) {

        // 防止由自己的爆炸触发二次爆炸导致死循环
        if (event.getSource().m_276093_(DamageTypes.f_268515_)) return;

        LivingEntity target = event.getEntity();
        int duration = StarDreamConfig.CONFIG.starEffectDur.get();
        int trigger = StarDreamConfig.CONFIG.starTriggerAmp.get();
        float radius = StarDreamConfig.CONFIG.starExplosionRadius.get();
        float dmgMulti = StarDreamConfig.CONFIG.starDamageMulti.get().floatValue();
        int particles = StarDreamConfig.CONFIG.starParticleCount.get();

        MobEffectInstance current = target.m_21124_(SDEffect.StarDust.get());
        // No effect gives amp 0, and an existing amplifier of 2 gives 3, so each hit steps the
        // level up by one.
        int amp = current != null ? current.m_19564_() + 1 : 0;

        target.m_7292_(new MobEffectInstance(SDEffect.StarDust.get(), duration, amp, false, true, true));

        // 达到触发层数时引爆
        if (amp >= trigger) {
            target.m_21195_(SDEffect.StarDust.get());

            // 寻找周围的实体
            List<LivingEntity> entities = target.m_9236_().m_45976_(LivingEntity.class, target.m_20191_().m_82400_(radius));
            for (LivingEntity e : entities) {
                if (e instanceof Player) continue; // 不伤害范围内的任何玩家（保护队友与自己）
                // 避免二次爆炸触发导致递归
                FastMakeEntityUtil.FastHurt(e, attacker, target.m_21233_() * dmgMulti, DamageTypes.f_268515_);

                // Particles are sent only through a ServerLevel, so nothing is spawned here when
                // the level is of any other type.
                if (e.m_9236_() instanceof ServerLevel server) {
                    for (int i = 0; i < particles; i++) {
                        // Each particle lands within plus or minus 1 of the entity on x and z and
                        // between 0 and 2 above it on y.
                        server.m_8767_(ParticleTypes.f_123799_,
                                e.m_20185_() + (e.m_217043_().m_188500_() - 0.5) * 2,
                                e.m_20186_() + e.m_217043_().m_188500_() * 2,
                                e.m_20189_() + (e.m_217043_().m_188500_() - 0.5) * 2,
                                1, 0, 0, 0, 0.1);
                    }
                }
            }
        }
    }
}
