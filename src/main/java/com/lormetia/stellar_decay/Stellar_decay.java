/*
 * Mod entry point for the "stellar_decay" id. The constructor attaches each deferred register
 * (special effects, mob effects, combo states, slash arts, creative tab, entity types, items) to
 * the mod event bus, then feeds English language entries into the shared Registrate. It also
 * registers four COMMON config specs, each with its own file. Other classes use MODID, REGISTRATE
 * and prefix to build ids in the same namespace.
 */
package com.lormetia.stellar_decay;

import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.config.HaruhikageConfig;
import com.lormetia.stellar_decay.config.StarDreamConfig;
import com.lormetia.stellar_decay.config.WitherBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDComboRegistry;
import com.lormetia.stellar_decay.regsitry.SDCreativeTab;
import com.lormetia.stellar_decay.regsitry.SDEffect;
import com.lormetia.stellar_decay.regsitry.SDEntityRegistry;
import com.lormetia.stellar_decay.regsitry.SDItem;
import com.lormetia.stellar_decay.regsitry.SDSlashArtRegistry;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;
import com.lormetia.stellar_decay.regsitry.lang.EnLangUtil;
import com.mojang.logging.LogUtils;
import com.tterrag.registrate.Registrate;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("stellar_decay")
public class Stellar_decay {
    public static final String MODID = "stellar_decay";
    /**
     * One Registrate instance for the whole mod, keyed by MODID; the constructor hands it to
     * EnLangUtil.
     */
    public static final Registrate REGISTRATE = Registrate.create(MODID);

    /**
     * Builds an id in this mod's namespace, e.g. prefix("model/util/ss.png") gives
     * stellar_decay:model/util/ss.png.
     */
    public static ResourceLocation prefix(String path) {
        return new ResourceLocation(MODID, path);
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    public Stellar_decay() {
        // Deferred registers must be attached to the mod bus here, during construction, so their
        // entries exist before the registry events fire.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        SDSpecialEffectRegsiter.SPECIAL_EFFECTS.register(modEventBus);
        MinecraftForge.EVENT_BUS.register(this);
        SDEffect.REGISTRY.register(modEventBus);
        SDComboRegistry.COMBO_STATES.register(modEventBus);
        SDSlashArtRegistry.SLASH_ARTS.register(modEventBus);
        SDCreativeTab.REGISTRY.register(modEventBus);//tab
        SDEntityRegistry.ENTITY_TYPES.register(modEventBus);
        SDItem.ITEMS.register(modEventBus);
        EnLangUtil.addLang(REGISTRATE);

        // Each blade gets a separate COMMON config file under the legendrelics/stellar_decay
        // subfolder; COMMON configs are loaded on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DaemonBladeConfig.CONFIG_SPEC, "legendrelics/stellar_decay/stellar_decay-daemon_blade.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, StarDreamConfig.CONFIG_SPEC, "legendrelics/stellar_decay/stellar_decay-star_dream.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WitherBladeConfig.CONFIG_SPEC, "legendrelics/stellar_decay/stellar_decay-wither_blade.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HaruhikageConfig.CONFIG_SPEC, "legendrelics/stellar_decay/stellar_decay-haruhikage.toml");
    }

}
