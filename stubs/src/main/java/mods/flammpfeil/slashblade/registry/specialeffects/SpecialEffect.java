// Stand-in for SlashBlade: a special effect entry of the slashblade:special_effect registry.
package mods.flammpfeil.slashblade.registry.specialeffects;

import mods.flammpfeil.slashblade.SlashBlade;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

public class SpecialEffect {
    public static final ResourceKey<Registry<SpecialEffect>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("special_effect"));
    private final int requestLevel;

    public SpecialEffect() { this(0); }
    public SpecialEffect(int requestLevel) { this.requestLevel = requestLevel; }

    public int getRequestLevel() { return requestLevel; }

    /** "se.<namespace>.<path>" of this effect's registry id. */
    public String getDescriptionId() {
        ResourceLocation id = RegistryManager.get(REGISTRY_KEY).getKey(this);
        return id == null ? "se.unknown" : "se." + id.toString().replace(':', '.');
    }

    public Component getDescription() {
        return Component.m_237115_(getDescriptionId());
    }
}
