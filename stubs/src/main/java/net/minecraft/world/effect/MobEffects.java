// Stand-in for Minecraft: vanilla mob effects the mod names, registered under their vanilla ids.
package net.minecraft.world.effect;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

public class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = reg("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = reg("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    /** REGENERATION */
    public static final MobEffect f_19605_ = reg("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = reg("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = reg("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);

    /**
     * Attaches no attribute modifiers, so speed and strength change no attribute here, unlike the
     * game's effects.
     */
    private static MobEffect reg(String path, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        RegistryManager.get(Registries.MOB_EFFECT).register(new ResourceLocation("minecraft", path), effect);
        return effect;
    }
}
