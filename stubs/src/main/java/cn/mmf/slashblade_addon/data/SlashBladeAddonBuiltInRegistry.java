// Stand-in for the SlashBlade add-on: its built-in blade definition keys (only KIRISAYA is named).
package cn.mmf.slashblade_addon.data;

import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SlashBladeAddonBuiltInRegistry {
    public static final ResourceKey<SlashBladeDefinition> KIRISAYA =
            ResourceKey.m_135785_(SlashBladeDefinition.REGISTRY_KEY, new ResourceLocation("slashblade_addon", "kirisaya"));
}
