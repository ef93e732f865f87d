/*
 * While the blade is selected by a Player, every update reapplies a set of effects through
 * FastEffect. One set is used when m_46462_ on the level is true and another when it is false,
 * with levels and duration taken from StarDreamConfig. Because this runs each update, the effects
 * are kept topped up, and after a switch the other set's effects are simply no longer renewed.
 */
package com.lormetia.stellar_decay.se.to_fox;

import com.lormetia.legendreliclib.lib.util.FastMakeEntityUtil;
import com.lormetia.stellar_decay.config.StarDreamConfig;
import com.lormetia.stellar_decay.se.CyberTextSe;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class StarsSon extends CyberTextSe {

    public StarsSon() {
        super(20);
    }

    public void handleUpdate(SlashBladeEvent.UpdateEvent event, LivingEntity attacker) {
        if (!(attacker instanceof Player player)) return;
        if (!event.isSelected()) return;

        // Integer division by 20, so 200 becomes 10 and any value below 20 becomes 0.
        int duration = StarDreamConfig.CONFIG.buffDuration.get() / 20;

        if (player.m_9236_().m_46462_()) {
            FastMakeEntityUtil.FastEffect(player, MobEffects.f_19611_, StarDreamConfig.CONFIG.nightVisionLevel.get(), duration);
            FastMakeEntityUtil.FastEffect(player, MobEffects.f_19596_, StarDreamConfig.CONFIG.nightSpeedLevel.get(), duration);
            FastMakeEntityUtil.FastEffect(player, MobEffects.f_19606_, StarDreamConfig.CONFIG.nightResistanceLevel.get(), duration);
            FastMakeEntityUtil.FastEffect(player, MobEffects.f_19605_, StarDreamConfig.CONFIG.nightRegenLevel.get(), duration);
        } else {
            FastMakeEntityUtil.FastEffect(player, MobEffects.f_19600_, StarDreamConfig.CONFIG.dayStrengthLevel.get(), duration);
            // f_19606_ is applied in both branches, but at nightResistanceLevel in one and
            // dayResistanceLevel in the other.
            FastMakeEntityUtil.FastEffect(player, MobEffects.f_19606_, StarDreamConfig.CONFIG.dayResistanceLevel.get(), duration);
        }
    }
}
