/*
 * Executes a victim when the damage source's entity is the attacker and the victim is below a
 * configured fraction of the value from m_21233_, by setting the damage to Integer.MAX_VALUE.
 */
package com.lormetia.stellar_decay.se.to_fox;

import com.lormetia.stellar_decay.config.StarDreamConfig;
import com.lormetia.stellar_decay.se.CyberTextSe;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class StarBreak extends CyberTextSe {
    public StarBreak() {
        super(40);
    }

    public void handleLivingHurt(LivingHurtEvent event, LivingEntity attacker) {
        if (event.getSource().m_7639_() != attacker) return;

        double threshold = StarDreamConfig.CONFIG.starHpThreshold.get();
        // The two chances are rolled independently and must both pass, so chances of 0.5 and 0.2
        // give 0.1 per qualifying hit; with threshold 0.2 and 50 from m_21233_, the victim must be
        // below 10.
        if (event.getEntity().m_21223_() < event.getEntity().m_21233_() * threshold
                && Math.random() < StarDreamConfig.CONFIG.starExecuteChance.get()
                && Math.random() < StarDreamConfig.CONFIG.starSecondChance.get()) {

            event.setAmount(Integer.MAX_VALUE);
        }
    }
}
