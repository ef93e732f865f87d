/*
 * Below a configured health ratio, the wielder gets a total-multiplier armor and toughness bonus
 * on each update, and its outgoing hurt amounts are boosted with part of the boosted damage
 * returned as health. Incoming heals are also turned into absorption by a static Forge heal
 * listener. The three handlers share only the thousandHpThreshold config value and the fixed
 * modifier UUIDs, so each one checks the ratio itself instead of relying on state left by another.
 * The bonus is dropped on any update where the ratio is back at or above the threshold.
 */
package com.lormetia.stellar_decay.se.thousand_blade;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;

import java.util.UUID;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ThousandBlade extends AbstractSpecialEffect {
    /**
     * Name-based UUIDs come out the same on every call and run, so the modifier added in one
     * update can be found and removed by the same id in a later one.
     */
    private static final UUID ARMOR_UUID = UUID.nameUUIDFromBytes("ThousandBlade_ARMOR_UUID".getBytes());
    private static final UUID TOUGHNESS_UUID = UUID.nameUUIDFromBytes("ThousandBlade_TOUGHNESS_UUID".getBytes());

    public ThousandBlade() { super(30); }

    public void handleUpdate(SlashBladeEvent.UpdateEvent event, LivingEntity player) {
        double threshold = DaemonBladeConfig.CONFIG.thousandHpThreshold.get();
        // hpRatio is the quotient of the two values, e.g. 6 over 20 gives 0.3, which is below a
        // 0.5 threshold and enables the bonus.
        double hpRatio = player.m_21223_() / player.m_21233_();

        AttributeInstance armor = player.m_21051_(Attributes.f_22284_);
        AttributeInstance toughness = player.m_21051_(Attributes.f_22285_);

        // If either instance is missing, nothing is added or removed, so this method never applies
        // only one half of the pair.
        if (armor == null || toughness == null) return;

        double armorVal = DaemonBladeConfig.CONFIG.thousandArmorMultiplier.get();

        if (hpRatio < threshold) {
            // Without this check the pair would be added again on every update; both are always
            // added together, so the armor entry stands in for the toughness one.
            if (armor.m_22111_(ARMOR_UUID) == null) {
                // MULTIPLY_TOTAL scales the final attribute value by one plus armorVal, so with
                // armorVal 0.5 an armor value of 10 becomes 15.
                armor.m_22118_(new AttributeModifier(ARMOR_UUID, "tb_armor", armorVal, AttributeModifier.Operation.MULTIPLY_TOTAL));
                toughness.m_22118_(new AttributeModifier(TOUGHNESS_UUID, "tb_toughness", armorVal, AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        } else {
            // This runs on every update at or above the threshold, whether or not the modifiers
            // were ever added.
            armor.m_22120_(ARMOR_UUID);
            toughness.m_22120_(TOUGHNESS_UUID);
        }
    }

    public void handleLivingHurt(LivingHurtEvent event, LivingEntity player) {
        double threshold = DaemonBladeConfig.CONFIG.thousandHpThreshold.get();
        // At or above the threshold the hurt passes through unchanged; with threshold 0.3, a ratio
        // of 7 over 20 (0.35) skips both the boost and the life steal.
        if (player.m_21223_() / player.m_21233_() >= threshold) return;

        // 增伤
        event.setAmount((float) (event.getAmount() * DaemonBladeConfig.CONFIG.thousandDamageBoost.get()));

        // 吸血吸到真实血量 (set directly, so onLivingHeal does not turn it into absorption)
        player.m_21153_(player.m_21223_() + event.getAmount() * DaemonBladeConfig.CONFIG.thousandLifeSteal.get().floatValue());
    }

    // 核心：治疗量按倍率转化为吸收血量
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        LivingEntity player = event.getEntity();
        // The listener fires for every heal on any living entity, so it first keeps only entities
        // whose item from m_21205_ carries ThousandBlades.
        if (!SlashBladeUtil.hasSpecialEffect(player.m_21205_(), SDSpecialEffectRegsiter.ThousandBlades)) return;

        double threshold = DaemonBladeConfig.CONFIG.thousandHpThreshold.get();
        if (player.m_21223_() / player.m_21233_() >= threshold) return;

        // With a heal of 4 and a multiplier of 1.5, the event heals 0 and absorption grows by 6.
        float heal = (float) (event.getAmount() * DaemonBladeConfig.CONFIG.thousandHealMultiplier.get());
        float currentAbsorption = player.m_6103_();

        // 取消原版治疗，把治疗量加到护盾上
        event.setAmount(0);
        // The heal is added on top of the current absorption, and nothing in this code caps it, so
        // repeated heals keep stacking.
        player.m_7911_(currentAbsorption + heal);
    }

    @Override
    public Component getDescription() {
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.GOLD);
    }
}
