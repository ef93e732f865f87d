/*
 * When the slashing entity holds at least 7 STAR_DREAM stacks, each slash fires an extra Drive
 * slash that reuses the event's user, roll, critical flag and damage, so its strength follows the
 * triggering slash.
 */
package com.lormetia.stellar_decay.se.to_fox;

import com.lormetia.stellar_decay.regsitry.SDStackReg;
import com.lormetia.stellar_decay.se.CyberTextSe;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.slasharts.Drive;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DreamOnStar extends CyberTextSe {
    public DreamOnStar() {
        super(10);
    }

    public void handleDoSlash(SlashBladeEvent.DoSlashEvent event, LivingEntity attacker) {
        if (SDStackReg.STAR_DREAM.getCurrentStacks(attacker)>= 7) {
            Drive.doSlash(event.getUser(), event.getRoll(), 20, Vec3.f_82478_, event.isCritical(), event.getDamage(), 3.0F);
        }
    }
}
