/*
 * IDaemonSword is a SlashBlade item whose client tooltip shows a sword-type line picked from the
 * stack's SwordType flags. When Screen.m_96638_() is true, m_7373_ adds up to four power lines
 * read from the DAEMON_BLADE_CAP capability. Otherwise it adds a hint line and a gradient line
 * that names the TypeMaker key binding. addPowerLine builds each power line, and for a locked
 * power it turns the configured entity id into a display name through getEntityName. Every method
 * here carries @OnlyIn(Dist.CLIENT).
 */
package com.lormetia.stellar_decay.item;

import com.lormetia.legendreliclib.lib.key.LRModKeyMappings;
import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.lormetia.legendreliclib.lib.util.text.ColorPreset;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDCapRegistry;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.item.SwordType;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

public class IDaemonSword extends ItemSlashBlade {
    public IDaemonSword(Tier tier, Properties builder) {
        super(tier, 10, 4f, builder);
    }

    @OnlyIn(Dist.CLIENT)
    public void appendSwordType(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        EnumSet<SwordType> swordType = SwordType.from(stack);
        // goldenFlag is true only when both SOULEATER and FIERCEREDGE are set. For example,
        // {BEWITCHED, SOULEATER} gives DARK_PURPLE, while {BEWITCHED, SOULEATER, FIERCEREDGE}
        // gives DARK_RED.
        boolean goldenFlag = swordType.containsAll(
                List.of(SwordType.SOULEATER, SwordType.FIERCEREDGE)
        );
        // SEALED adds no type line at all. Otherwise BEWITCHED wins over ENCHANTED, so a stack
        // with both flags shows only the daemon line, and a stack with neither shows the noname
        // line.
        if (!swordType.contains(SwordType.SEALED)) {
            if (swordType.contains(SwordType.BEWITCHED)) {
                tooltip.add(
                        Component.m_237115_("stellar_decay.sword_type.daemon")
                                .m_130940_(goldenFlag ? ChatFormatting.DARK_RED : ChatFormatting.DARK_PURPLE)
                );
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

    // 重写 Tooltip 方法以添加 Shift 提示
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // 1. 先让父类处理原本的信息
        super.m_7373_(stack, level, tooltip, flag);

        // 2. 检查按键状态
        if (Screen.m_96638_()) {
            // --- 按住 Shift 状态：显示具体信息 ---
            // 直接获取 Capability
            stack.getCapability(SDCapRegistry.DAEMON_BLADE_CAP).ifPresent(cap -> {
                // 速影 (Speed Shadow) - 对应Config中的 soulChaseEntity
                addPowerLine(tooltip, "daemon_blade.power.speed_shadow",
                        cap.isSpeedShadow(),
                        DaemonBladeConfig.CONFIG.soulChaseEntity.get());

                // 魂缚 (Soul Chase) - 对应Config中的 soulChaseEntity
                addPowerLine(tooltip, "daemon_blade.power.soul_chase",
                        cap.isSoulChase(),
                        DaemonBladeConfig.CONFIG.soulChaseEntity.get());

                // 会心 (Extreme Hunt) - 对应Config中的 extremeHuntEntity
                addPowerLine(tooltip, "daemon_blade.power.extreme_hunt",
                        cap.isExtremeHunt(),
                        DaemonBladeConfig.CONFIG.extremeHuntEntity.get());

                // 剑意 (Unrivaled) - 对应Config中的 unrivaledEntity
                addPowerLine(tooltip, "daemon_blade.power.unrivaled",
                        cap.isUnrivaled(),
                        DaemonBladeConfig.CONFIG.unrivaledEntity.get());
            });

        } else {
            // --- 没按住 Shift 状态：显示提示 ---
            tooltip.add(
                    Component.m_237115_("item.stellar_decay.daemon_blade.shift_hint")
                            .m_130940_(ChatFormatting.DARK_GRAY)
            );
            // The key name of the TypeMaker mapping fills the translation argument. The result is
            // flattened with getString() because createGradientText takes a String, so any style
            // from the translation is dropped in favour of the PURPLE_MYSTIC gradient.
            String originalName = Component.m_237110_("tooltip.stellar_decay.daemon_blade_change_type", LRModKeyMappings.TypeMaker.getKey().m_84875_()).getString();
            Component newName = AdvancedGradientTextHelper.createGradientText(originalName, ColorPreset.PURPLE_MYSTIC, AdvancedGradientTextHelper.GradientMode.FLOW_REVERSE);
            tooltip.add(newName);
        }
    }

    /**
     * Adds exactly one line per call. A locked power shows the locked text followed by the entity
     * name that unlocks it; an unlocked power shows only the unlocked text.
     */
    @OnlyIn(Dist.CLIENT)
    private static void addPowerLine(List<Component> tooltip, String powerKey, boolean unlocked, String killEntityId) {
        MutableComponent name = Component.m_237115_(powerKey).m_130940_(ChatFormatting.GOLD);
        MutableComponent status;
        if (unlocked) {
            status = Component.m_237115_("daemon_blade.status.unlocked").m_130940_(ChatFormatting.DARK_PURPLE);
        } else {
            // 动态获取生物名称
            Component targetName = getEntityName(killEntityId);
            // The entity name is copied with m_6881_() before it is recoloured RED, so the
            // component returned by the registry lookup is not restyled in place.
            status = Component.m_237115_("daemon_blade.status.locked")
                    .m_130940_(ChatFormatting.DARK_RED)
                    .m_7220_(targetName.m_6881_().m_130940_(ChatFormatting.RED));
        }
        // Line layout is the GOLD power name, then ": " in GRAY, then the status. For example:
        // "<power>: <locked text><entity name>".
        tooltip.add(name.m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(status));
    }

    @OnlyIn(Dist.CLIENT)
    private static Component getEntityName(String registryName) {
        // new ResourceLocation throws on an id with characters it rejects, such as uppercase
        // letters. The catch then falls through, so a badly configured id still shows as its raw
        // text instead of breaking the tooltip.
        try {
            ResourceLocation id = new ResourceLocation(registryName);
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
            if (type != null) {
                return type.m_20676_();
            }
        } catch (Exception ignored) {}
        // Reached both when parsing throws and when the registry returns null for the id.
        return Component.m_237113_(registryName);
    }
}
