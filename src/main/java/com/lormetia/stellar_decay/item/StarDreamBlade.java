/*
 * StarDreamBlade is a SlashBlade item whose client tooltip gets two gradient treatments.
 * appendSwordType picks a type line from the SwordType flags, and for a BEWITCHED blade that line
 * is drawn with the NEON_CYBER PULSE gradient. m_7373_ lets the parent build the full tooltip
 * first, then rewrites its first entry with the NEON_CYBER FLOW gradient.
 */
package com.lormetia.stellar_decay.item;

import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.lormetia.legendreliclib.lib.util.text.ColorPreset;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.item.SwordType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class StarDreamBlade extends ItemSlashBlade {
    public StarDreamBlade(Tier tier, Properties builder) {
        super(tier, 10, 4f, builder);
    }

    @OnlyIn(Dist.CLIENT)
    public void appendSwordType(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        EnumSet<SwordType> swordType = SwordType.from(stack);
        // SEALED suppresses the type line. BEWITCHED is checked before ENCHANTED, so a stack with
        // both flags gets the gradient line.
        if (!swordType.contains(SwordType.SEALED)) {
            if (swordType.contains(SwordType.BEWITCHED)) {
                // 1. 获取基础文本 (确保 lang 里有 "stellar_decay.sword_type.star_dream" 这个 key)
                String text = Component.m_237115_("stellar_decay.sword_type.star_dream").getString();
                // 2. 应用渐变
                Component st = AdvancedGradientTextHelper.createGradientText(
                        text,
                        ColorPreset.NEON_CYBER,
                        AdvancedGradientTextHelper.GradientMode.PULSE
                );
                tooltip.add(st);
            } else if (swordType.contains(SwordType.ENCHANTED)) {
                tooltip.add(
                        Component.m_237115_("slashblade.sword_type.enchanted")
                                .m_130940_(ChatFormatting.DARK_AQUA)
                );
            } else {
                tooltip.add(
                        Component.m_237115_("slashblade.sword_type.noname")
                                .m_130940_(ChatFormatting.DARK_GRAY)
                );
            }
        }

    }


    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Without the guard, get(0) would throw on an empty list. Only index 0 is replaced,
        // keeping its text but dropping its original style.
        if (!tooltip.isEmpty()) {
            // 1. 获取原本的名称 (通常是第一行)
            Component original = tooltip.get(0);
            // 2. 应用渐变
            Component colored = AdvancedGradientTextHelper.createGradientText(
                    original.getString(),
                    ColorPreset.NEON_CYBER,
                    AdvancedGradientTextHelper.GradientMode.FLOW
            );
            // 3. 替换回去
            tooltip.set(0, colored);
        }
    }
}
