// Stand-in for SlashBlade: keys of SlashBlade's built-in named blades.
package mods.flammpfeil.slashblade.data.builtin;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;
import net.minecraft.resources.ResourceKey;

public class SlashBladeBuiltInRegistry {
    public static final ResourceKey<SlashBladeDefinition> KOSEKI = ResourceKey.m_135785_(SlashBladeDefinition.REGISTRY_KEY, SlashBlade.prefix("koseki"));
    public static final ResourceKey<SlashBladeDefinition> RODAI_NETHERITE = ResourceKey.m_135785_(SlashBladeDefinition.REGISTRY_KEY, SlashBlade.prefix("rodai_netherite"));
}
