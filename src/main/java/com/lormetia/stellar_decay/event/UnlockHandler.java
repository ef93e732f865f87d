/*
 * Tracks which thousand-blade modes are unlocked on a daemon sword's capability. A kill made while
 * holding one unlocks a mode when the victim's entity type id matches a configured id, adding that
 * mode's attack bonus once. Blades created through slash-blade registration get the unlocks
 * implied by their starting mode, so the mode switch can reach that mode.
 */
package com.lormetia.stellar_decay.event;

import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.item.IDaemonSword;
import com.lormetia.stellar_decay.regsitry.SDCapRegistry;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeRegistryEvent;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stellar_decay")
public class UnlockHandler {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only kills credited to a player count, and only while a daemon sword is in that player's
        // main hand.
        if (event.getSource().m_7639_() instanceof Player player) {
            if (!(player.m_21205_().m_41720_() instanceof IDaemonSword)) return;

            // 同命之刃解锁
            ISlashBladeState state = SlashBladeUtil.getState(player.m_21205_());

            // 使用主手物品作为数据载体
            ItemStack stack = player.m_21205_();

            // The victim's entity type id as a string such as minecraft:zombie, matched exactly
            // against the config values.
            String killedType = player.m_9236_().m_9598_().m_175515_(
                    Registries.f_256939_
            ).m_7981_(event.getEntity().m_6095_()).toString();

            stack.getCapability(SDCapRegistry.DAEMON_BLADE_CAP).ifPresent(cap -> {
                // Each flag is set at most once, so its bonus is added at most once; the checks
                // are independent, so one kill can unlock several modes if their configured ids
                // are the same.
                if (killedType.equals(DaemonBladeConfig.CONFIG.soulChaseEntity.get()) && !cap.isSoulChase()) {
                    cap.setSoulChase(true);
                    state.setBaseAttackModifier(state.getBaseAttackModifier() + DaemonBladeConfig.CONFIG.soulChaseBonus.get());
                }
                if (killedType.equals(DaemonBladeConfig.CONFIG.extremeHuntEntity.get()) && !cap.isExtremeHunt()) {
                    cap.setExtremeHunt(true);
                    state.setBaseAttackModifier(state.getBaseAttackModifier() + DaemonBladeConfig.CONFIG.extremeHuntBonus.get());
                }
                if (killedType.equals(DaemonBladeConfig.CONFIG.unrivaledEntity.get()) && !cap.isUnrivaled()) {
                    cap.setUnrivaled(true);
                    state.setBaseAttackModifier(state.getBaseAttackModifier() + DaemonBladeConfig.CONFIG.unrivaledBonus.get());
                }
            });
        }

    }

    @SubscribeEvent
    public static void onBladeRegistered(SlashBladeRegistryEvent.Post event) {
        ISlashBladeState state = SlashBladeUtil.getState(event.getBlade());
        event.getBlade().getCapability(SDCapRegistry.DAEMON_BLADE_CAP).ifPresent(cap -> {

            // Later modes imply the earlier ones: a blade registered in hunter mode also gets soul
            // chase, matching the cycle order.
            if (state.getTranslationKey().contains("stellar_decay.thousand_blade_soul_type")) {
                cap.setSoulChase(true);
            }
            if (state.getTranslationKey().contains("stellar_decay.thousand_blade_hunter_type")) {
                cap.setSoulChase(true);
                cap.setExtremeHunt(true);
            }
            if (state.getTranslationKey().contains("stellar_decay.thousand_blade_un_dual_type")) {
                cap.setSoulChase(true);
                cap.setExtremeHunt(true);
                cap.setUnrivaled(true);
            }
        });
        // The state is written under bladeState even when the capability is absent.
        event.getBlade().m_41784_().m_128365_("bladeState", state.serializeNBT());
    }

}
