/*
 * For a Player whose hit comes from themselves, each hurt event first adds starStackAdd STAR_DREAM
 * stacks and then scales the damage by one plus stacks times starStackMulti, so stacks added on
 * this hit already count for it.
 */
package com.lormetia.stellar_decay.se.to_fox;

import com.lormetia.stellar_decay.config.StarDreamConfig;
import com.lormetia.stellar_decay.regsitry.SDStackReg;
import com.lormetia.stellar_decay.se.CyberTextSe;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class StarSPath extends CyberTextSe {
    public StarSPath() {
        super(30);
    }

    public void handleLivingHurt(LivingHurtEvent event, LivingEntity attacker) {
        if (!(attacker instanceof Player player)) return;

        if (event.getSource().m_7639_() == attacker) {
            // 增加层数
            SDStackReg.STAR_DREAM.addStacks(player, StarDreamConfig.CONFIG.starStackAdd.get());

            // 基于当前层数提升输出
            float multi = (float) (1.0 + SDStackReg.STAR_DREAM.getCurrentStacks(player) * StarDreamConfig.CONFIG.starStackMulti.get());
            // After adding, 4 stacks at 0.05 each give a multiplier of 1.2, turning 10 damage into
            // 12.
            event.setAmount(event.getAmount() * multi);
        }
    }
}
