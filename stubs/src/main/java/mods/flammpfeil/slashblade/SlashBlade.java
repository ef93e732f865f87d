// Stand-in for SlashBlade: mod entry point registering SlashBlade's own content and listeners.
package mods.flammpfeil.slashblade;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.registry.ComboStateRegistry;
import mods.flammpfeil.slashblade.registry.SlashArtsRegistry;
import mods.flammpfeil.slashblade.registry.SlashBladeEntities;
import mods.flammpfeil.slashblade.registry.SlashBladeItems;
import mods.flammpfeil.slashblade.registry.SpecialEffectsRegistry;
import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import mods.flammpfeil.slashblade.slasharts.ComboState;
import mods.flammpfeil.slashblade.slasharts.SlashArts;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegistryManager;

public class SlashBlade {
    public static final String MODID = "slashblade";

    public static ResourceLocation prefix(String path) {
        return new ResourceLocation(MODID, path);
    }

    public static void init(IEventBus modBus) {
        // SlashBlade's own registries exist before anyone registers into them.
        RegistryManager.get(SpecialEffect.REGISTRY_KEY);
        RegistryManager.get(SlashArts.REGISTRY_KEY);
        RegistryManager.get(ComboState.REGISTRY_KEY);
        RegistryManager.get(SlashBladeDefinition.REGISTRY_KEY);
        SlashBladeItems.ITEMS.register(modBus);
        SlashBladeEntities.ENTITY_TYPES.register(modBus);
        SpecialEffectsRegistry.SPECIAL_EFFECT.register(modBus);
        SlashArtsRegistry.SLASH_ARTS.register(modBus);
        ComboStateRegistry.COMBO_STATE.register(modBus);
        modBus.addListener(RegisterCapabilitiesEvent.class, e -> e.register(ISlashBladeState.class));
        modBus.addListener(FMLCommonSetupEvent.class, e -> SlashBladeDefinition.loadFromClassPath());
        MinecraftForge.EVENT_BUS.addListener(BuildCreativeModeTabContentsEvent.class, SlashBlade::fillTab);
    }

    private static void fillTab(BuildCreativeModeTabContentsEvent event) {
        ResourceLocation tab = event.getTabKey().m_135782_();
        for (SlashBladeDefinition def : RegistryManager.get(SlashBladeDefinition.REGISTRY_KEY).getValues()) {
            if (tab.equals(def.getCreativeTab())) event.accept(def.getBlade());
        }
    }
}
