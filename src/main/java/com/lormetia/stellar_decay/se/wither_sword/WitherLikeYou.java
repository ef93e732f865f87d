/*
 * Gives a player holding this effect a timed damage shield at low health, guarded by a cooldown.
 * onHitEntity starts two player stack counters, WihterSuper for the shield and WihterSuperCD for
 * the cooldown. handleUpdate counts each of them down by one per call, and it also calls
 * curePotionEffects for as long as the shield lasts.
 */
package com.lormetia.stellar_decay.se.wither_sword;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.WitherBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;
import com.lormetia.stellar_decay.regsitry.SDStackReg;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WitherLikeYou extends AbstractSpecialEffect {
    public WitherLikeYou(){
        super(50);
    }

    @Override
    public void handleUpdate(SlashBladeEvent.UpdateEvent event, LivingEntity attacker){
        if (attacker instanceof Player player){
            // The cure runs on every update while shield stacks remain, not only once when the
            // shield starts.
            if (SDStackReg.WihterSuper.getCurrentStacks(player) > 0){
                player.curePotionEffects(new ItemStack(Items.f_42455_));
                SDStackReg.WihterSuper.addStacks(player, -1);
            }

            if (SDStackReg.WihterSuperCD.getCurrentStacks(player) > 0){
                SDStackReg.WihterSuperCD.addStacks(player, -1);
            }
        }
    }

    @SubscribeEvent
    public static void onHitEntity(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (SlashBladeUtil.hasSpecialEffect(player.m_21205_(), SDSpecialEffectRegsiter.WitherLikeYou)) {
           int threshold = WitherBladeConfig.CONFIG.witherHpThreshold.get();
           // The bound is m_21233_ divided by witherHpThreshold. With 20 and a threshold of 4, the
           // check passes only when m_21223_ is below 5.
           if (player.m_21223_() < player.m_21233_() / threshold) {
               // A new shield starts only once the cooldown has reached zero, so hits taken during
               // the cooldown do not refill it.
               if (SDStackReg.WihterSuperCD.getCurrentStacks(player) <= 0){
                   int cd = WitherBladeConfig.CONFIG.shieldCpTicks.get();
                   int shield = WitherBladeConfig.CONFIG.shieldTicks.get();
                   SDStackReg.WihterSuperCD.addStacks(player, cd);
                   SDStackReg.WihterSuper.addStacks(player, shield);
               }
               // This check comes after activation, so the hit that starts the shield is already
               // cancelled. Once the shield runs out, any remaining cooldown still blocks a new
               // one.
               if (SDStackReg.WihterSuper.getCurrentStacks(player) > 0) {
                   event.setAmount(0);
               }
           }
        }
    }

    @Override
    public Component getDescription(){
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.DARK_PURPLE);
    }
}
