/*
 * Registers a JEI plugin that splits two blade items into separate JEI entries. For each stack,
 * the interpreter first loads the stack's "bladeState" entry into its blade-state capability, then
 * returns that state's translation key as the subtype id. Stacks whose keys differ show as
 * distinct entries.
 */
package com.lormetia.stellar_decay.compat;

import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.regsitry.SDItem;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.ISubtypeRegistration;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.resources.ResourceLocation;

/**
 * JEI 插件 — 为 DaemonBlade 和 StarDreamBlade 注册子类型解释器，
 * 使 JEI 按刀状态的翻译键区分不同的物品条目。
 */
@JeiPlugin
public class JEICompat implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // The plugin id is built with the mod's prefix helper from "slashblades".
        return Stellar_decay.prefix("slashblades");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // DaemonBlade — 按刀状态翻译键区分子类型
        registration.registerSubtypeInterpreter(SDItem.DaemonBlade.get(), (stack, context) -> {
            // 反序列化 bladeState，确保 getTranslationKey() 返回正确的翻译键
            stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(cap ->
                    cap.deserializeNBT(stack.m_41784_().m_128469_("bladeState")));
            // This read runs only after the state has been loaded above, so the key reflects this
            // stack's saved data. A stack without the capability maps to "", so every such stack
            // shares one entry.
            return stack.getCapability(ItemSlashBlade.BLADESTATE)
                    .map(cap -> cap.getTranslationKey())
                    .orElse("");
        });

        // StarDreamBlade — 按刀状态翻译键区分子类型
        registration.registerSubtypeInterpreter(SDItem.StarDreamBlade.get(), (stack, context) -> {
            // 反序列化 bladeState，确保 getTranslationKey() 返回正确的翻译键
            stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(cap ->
                    cap.deserializeNBT(stack.m_41784_().m_128469_("bladeState")));
            // This uses the same keying rule as the DaemonBlade interpreter, so the two lambdas
            // must change together.
            return stack.getCapability(ItemSlashBlade.BLADESTATE)
                    .map(cap -> cap.getTranslationKey())
                    .orElse("");
        });
    }
}
