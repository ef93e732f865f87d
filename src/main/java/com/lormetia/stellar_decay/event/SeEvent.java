/*
 * Adds main-hand attribute modifiers to daemon swords: a constant reach bonus from config on every
 * such sword, and two config-driven multiply-total modifiers when the blade's state carries the
 * ThousandBreak special effect.
 */
package com.lormetia.stellar_decay.event;

import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.item.IDaemonSword;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;

import java.util.UUID;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SeEvent {
    /**
     * nameUUIDFromBytes derives the same UUID from the same string on every run, so each modifier
     * keeps a stable identity across sessions and repeated events.
     */
    private static final UUID RANGE_UUID = UUID.nameUUIDFromBytes("NameSeven_ARMOR_UUID".getBytes());
    private static final UUID HEAL_UUID = UUID.nameUUIDFromBytes("NameSeven_HEAL_UUID".getBytes());

    @SubscribeEvent
    public static void onItemAttribute(ItemAttributeModifierEvent event) {
        // Only the main-hand slot gets modifiers; the same stack in any other slot gets none.
        if (event.getSlotType() != EquipmentSlot.MAINHAND) return;

        if (event.getItemStack().m_41720_() instanceof IDaemonSword){
            // Blade state is read from the stack, so the special-effect check below follows
            // whichever mode was last applied, for example hunter mode, which adds ThousandBreak.
            ISlashBladeState state = SlashBladeUtil.getState(event.getItemStack());

            //常驻范围加成
            event.addModifier(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                            RANGE_UUID,
                            "name7_range",
                            DaemonBladeConfig.CONFIG.nameRangeBonus.get(),
                            AttributeModifier.Operation.ADDITION
                    )
            );

            // MULTIPLY_TOTAL scales the final attribute value by one plus the config amount, so a
            // config value of 0.5 turns 20 into 30.
            if (state.hasSpecialEffect(SDSpecialEffectRegsiter.ThousandBreak.getId())) {
                // HP和ATK提高
                event.addModifier(
                        Attributes.f_22276_,
                        new AttributeModifier(
                                HEAL_UUID,
                                "name7_heal",
                                DaemonBladeConfig.CONFIG.seMaxHpMulti.get(),
                                AttributeModifier.Operation.MULTIPLY_TOTAL
                        ));
                event.addModifier(
                        Attributes.f_22281_,
                        new AttributeModifier(
                                HEAL_UUID,
                                "name7_atk",
                                DaemonBladeConfig.CONFIG.seAtkMulti.get(),
                                AttributeModifier.Operation.MULTIPLY_TOTAL
                        ));
            }
        }
    }
}
