/*
 * WonderTypeBlade is a SlashBlade item that hides its sword type behind a single "?" gradient
 * line. Its m_7626_ override builds the displayed name by wrapping the item's own key in a
 * stellar_decay translation.
 */
package com.lormetia.stellar_decay.item;

import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.lormetia.legendreliclib.lib.util.text.ColorPreset;

import java.util.List;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class WonderTypeBlade extends ItemSlashBlade {

      public WonderTypeBlade(Tier tier, Properties builder) {
            super(tier, 10, 4f, builder);
      }

      @OnlyIn(Dist.CLIENT)
      public void appendSwordType(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
            // Ignores the stack's SwordType flags completely, so sealed and unsealed stacks show
            // the same BlackAndWhite PULSE "?".
            tooltip.add(AdvancedGradientTextHelper.createGradientText("?", ColorPreset.BlackAndWhite, AdvancedGradientTextHelper.GradientMode.PULSE));
      }

      @Override
      public Component m_7626_(ItemStack itemStack) {
            // The translation of the string returned by this.m_5671_(itemStack) becomes the single
            // argument of "item.stellar_decay.wonder_type_blade", so the lang entry must place
            // that argument itself.
            return Component.m_237110_("item.stellar_decay.wonder_type_blade", Component.m_237115_(this.m_5671_(itemStack)));
      }
}
