/*
 * An item that behaves like a plain Item except that it appends one translated tooltip line in
 * dark purple.
 */
package com.lormetia.stellar_decay.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 碎剑耀魂：合成魔刀千刃的材料，只多一行提示。
 */
public class BrokenBladeProudSoul extends Item {
    public BrokenBladeProudSoul(Properties properties) {
        super(properties);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The line is added after the super call, so it comes below whatever the superclass put in
        // the list. The key is resolved when the tooltip is shown.
        tooltip.add(
                Component.m_237115_("item.stellar_decay.broken_blade_proudsoul.tooltip")
                        .m_130940_(ChatFormatting.DARK_PURPLE)
        );
    }
}
