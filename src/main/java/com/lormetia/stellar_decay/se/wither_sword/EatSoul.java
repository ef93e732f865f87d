/*
 * Builds up a per-blade kill count and turns it into an attack bonus. onEntityDeath adds one
 * KillWitherCount stack when a WitherBoss dies to a player whose m_21205_ stack carries this
 * effect. onItemAttribute reads the count back from the item's NBT through getCurrentStacks and
 * adds a MULTIPLY_BASE modifier scaled by the configured atkPerStack. getCurrentStacks first moves
 * any count stored under the old top-level key into the "relicstack" compound, so reading the
 * count can also rewrite the tag.
 */
package com.lormetia.stellar_decay.se.wither_sword;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.WitherBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;
import com.lormetia.stellar_decay.regsitry.SDStackReg;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EatSoul extends AbstractSpecialEffect {
    public EatSoul() {
        super(70);
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof WitherBoss) {
            DamageSource source = event.getSource();
            // Only a Player found as the source's m_7640_ entity earns a stack; any other killer
            // is ignored.
            if (source.m_7640_() instanceof Player player) {
                if (SlashBladeUtil.hasSpecialEffect(player.m_21205_(), SDSpecialEffectRegsiter.EatSoul)) {
                    SDStackReg.KillWitherCount.addStacks(player, 1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onItemAttribute(ItemAttributeModifierEvent event) {
        // The bonus applies only to the main-hand slot, so the same stack adds nothing when it is
        // queried for other slots.
        if (event.getSlotType() != EquipmentSlot.MAINHAND) {
            return;
        }

        if (SlashBladeUtil.hasSpecialEffect(event.getItemStack(), SDSpecialEffectRegsiter.EatSoul)) {
            int count = getCurrentStacks(event.getItemStack());
            double multi = WitherBladeConfig.CONFIG.atkPerStack.get();
            // The UUID comes from fixed bytes, so every event builds a modifier with the same
            // identity. With 4 stacks and an atkPerStack of 0.05 the amount is 0.2, which adds 20%
            // of the base value.
            event.addModifier(Attributes.f_22281_, new AttributeModifier(UUID.nameUUIDFromBytes("tianshu2".getBytes()), "tianshu2", count * multi, AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }


    public static int getCurrentStacks(ItemStack stack) {
            if (stack.m_41619_() || !stack.m_41782_()) {
                return 0;
            }

            CompoundTag rootTag = stack.m_41783_();

            // Migration runs before the lookup, so a count still stored under the old key is found
            // in relicstack below.
            migrateOldData(rootTag);

            if (rootTag.m_128441_("relicstack")) {
                CompoundTag relicStackTag = rootTag.m_128469_("relicstack");
                return relicStackTag.m_128451_(SDStackReg.KillWitherCount.getEffectKey() + "_Stacks");
            }

            return 0;
    }
    private static void migrateOldData(CompoundTag rootTag) {
        String oldKey = SDStackReg.KillWitherCount.getEffectKey() + "_Stacks";

        if (rootTag.m_128441_(oldKey)) {
            CompoundTag relicStackTag = rootTag.m_128469_("relicstack");
            // The old value is copied into relicstack before the top-level key is removed; doing
            // it the other way round would lose the count.
            relicStackTag.m_128405_(oldKey, rootTag.m_128451_(oldKey));
            rootTag.m_128365_("relicstack", relicStackTag);
            rootTag.m_128473_(oldKey);
        }
    }

    @Override
    public Component getDescription(){
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.DARK_PURPLE);
    }
}
