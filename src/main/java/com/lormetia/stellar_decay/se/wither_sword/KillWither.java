/*
 * Raises a player's outgoing damage once their KillWitherCount stacks pass the configured
 * killThreshold, multiplying the hurt amount by killDamageMulti.
 */
package com.lormetia.stellar_decay.se.wither_sword;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.stellar_decay.config.WitherBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDStackReg;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class KillWither extends AbstractSpecialEffect {
    public KillWither() {
        super(30);
    }

    @Override
    public void handleLivingHurt(LivingHurtEvent event, LivingEntity attacker){
        if (attacker instanceof Player player){
            int threshold = WitherBladeConfig.CONFIG.killThreshold.get();
            // The comparison is strict. With a threshold of 10, 10 stacks change nothing, while 11
            // stacks turn a 20-damage hit into 30 when killDamageMulti is 1.5.
            if (SDStackReg.KillWitherCount.getCurrentStacks(player) > threshold){
                event.setAmount((float) (event.getAmount() * WitherBladeConfig.CONFIG.killDamageMulti.get()));
            }
        }
    }

    @Override
    public Component getDescription(){
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.DARK_PURPLE);
    }

}
