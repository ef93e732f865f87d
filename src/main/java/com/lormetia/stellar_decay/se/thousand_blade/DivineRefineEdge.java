/*
 * Special effect that, on each SlashBlade slash by a holder it is effective for, adds one extra
 * Drive slash with the event's roll and damage. Its lifetime and knockback are read from
 * DaemonBladeConfig on every call.
 */
package com.lormetia.stellar_decay.se.thousand_blade;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.slasharts.Drive;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DivineRefineEdge extends AbstractSpecialEffect {

    public DivineRefineEdge() {
        super(0);
    }

    public void handleDoSlash(SlashBladeEvent.DoSlashEvent event, LivingEntity player) {
        if (!isEffective(player)) return;
        int lifetime = DaemonBladeConfig.CONFIG.divineDriveLifeTime.get();
        float knockBack = DaemonBladeConfig.CONFIG.divineDriveKnockBack.get().floatValue();
        // Unlike the slash handlers in NameSeven and NoDualBreak, there is no m_9236_().f_46443_
        // check here, so the extra slash is started whenever the effect is effective.
        Drive.doSlash(player, event.getRoll(), lifetime, Vec3.f_82478_, false, event.getDamage(), knockBack);
    }

    @Override
    public Component getDescription() {
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.DARK_PURPLE);
    }
}
