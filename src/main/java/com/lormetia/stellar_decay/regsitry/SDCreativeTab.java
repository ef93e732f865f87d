/*
 * SDCreativeTab registers one creative tab under "stellar_decay" through a DeferredRegister. The
 * tab's builder lambda runs only when the registry fires, so items from SDItem are resolved lazily
 * rather than at class load.
 */
package com.lormetia.stellar_decay.regsitry;

import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class SDCreativeTab {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "stellar_decay");
    public static final RegistryObject<CreativeModeTab> StellarDecay = REGISTRY.register("stellar_decay",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("item_group.stellar_decay.stellar_decay"))
                    .m_257737_(() -> {
                        // If the slashblade stack lacks the BLADESTATE capability, ifPresent skips
                        // the model and texture override and the plain stack is returned.
                        ItemStack stack = new ItemStack(SBItems.slashblade);
                        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(bladeState -> {
                            // 注意：请确保这里的路径指向一个有效的模型资源
                            bladeState.setModel(new ResourceLocation("stellar_decay", "model/tofox/to_fox.obj"));
                            bladeState.setTexture(new ResourceLocation("stellar_decay", "model/tofox/to_fox.png"));
                        });
                        return stack;
                    })
                    .m_257501_((parameters, tabData) -> {
                        // Only BrokenBladeProudSoul_DeamonBlade is handed to tabData; the three
                        // blades registered in SDItem are not listed here. The get() runs inside
                        // the lambda, after item registration.
                        tabData.m_246326_(SDItem.BrokenBladeProudSoul_DeamonBlade.get());
                    }).m_257652_());
}
