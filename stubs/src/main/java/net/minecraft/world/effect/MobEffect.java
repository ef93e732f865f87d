// Stand-in for Minecraft: a mob effect (category, colour; name from its registry id).
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {}

    /** getDescriptionId: effect.<ns>.<path> of the registry id */
    public String m_19481_() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
            if (id == null) return "effect.unregistered";
            descriptionId = "effect." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDisplayName */
    public Component m_19482_() { return Component.m_237115_(m_19481_()); }
}
