/*
 * SDEffect registers one mob effect, StarDust, under the "stellar_decay" namespace with id
 * "star_dust", building a new instance when the registry fires.
 */
package com.lormetia.stellar_decay.regsitry;

import com.lormetia.stellar_decay.effect.StarDust;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SDEffect {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "stellar_decay");
    public static final RegistryObject<StarDust> StarDust = REGISTRY.register("star_dust", () -> new StarDust());
}
