package com.lormetia.stellar_decay.regsitry;

import com.lormetia.stellar_decay.se.haruhikage.Haruhikage;
import com.lormetia.stellar_decay.se.thousand_blade.DivineRefineEdge;
import com.lormetia.stellar_decay.se.thousand_blade.NameSeven;
import com.lormetia.stellar_decay.se.thousand_blade.NoDualBreak;
import com.lormetia.stellar_decay.se.thousand_blade.ThousandBlade;
import com.lormetia.stellar_decay.se.thousand_blade.ThousandBreak;
import com.lormetia.stellar_decay.se.to_fox.DreamOnStar;
import com.lormetia.stellar_decay.se.to_fox.StarBreak;
import com.lormetia.stellar_decay.se.to_fox.StarSBigBreak;
import com.lormetia.stellar_decay.se.to_fox.StarSPath;
import com.lormetia.stellar_decay.se.to_fox.StarsSon;
import com.lormetia.stellar_decay.se.wither_sword.EatSoul;
import com.lormetia.stellar_decay.se.wither_sword.KillWither;
import com.lormetia.stellar_decay.se.wither_sword.WitherLikeYou;
import com.lormetia.stellar_decay.se.wonder.WonderType;

import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the blade special effects under the "stellar_decay" namespace. Each id must match a
 * "se.stellar_decay.<id>" key in CnLangUtil, or the raw key is shown instead of a name.
 */
public class SDSpecialEffectRegsiter {
    /**
     * The suppliers below run only once this register is attached to the mod event bus and the
     * registry fires. Calling get() on a field before then fails.
     */
    public static final DeferredRegister<SpecialEffect> REGISTRY_KEY2 = DeferredRegister.create(SpecialEffect.REGISTRY_KEY, "stellar_decay");

    public static final RegistryObject<SpecialEffect> DreamOnStar = REGISTRY_KEY2.register("dream_on_star", DreamOnStar::new);
    public static final RegistryObject<SpecialEffect> StarsSon = REGISTRY_KEY2.register("star_s_son", StarsSon::new);
    public static final RegistryObject<SpecialEffect> StarSPath = REGISTRY_KEY2.register("star_s_path", StarSPath::new);
    public static final RegistryObject<SpecialEffect> StarBreak = REGISTRY_KEY2.register("star_break", StarBreak::new);
    public static final RegistryObject<SpecialEffect> StarSBigBreak = REGISTRY_KEY2.register("star_s_big_break", StarSBigBreak::new);

    public static final RegistryObject<SpecialEffect> EatSoul = REGISTRY_KEY2.register("eat_soul", EatSoul::new);
    public static final RegistryObject<SpecialEffect> KillWither = REGISTRY_KEY2.register("kill_wither", KillWither::new);
    public static final RegistryObject<SpecialEffect> WitherLikeYou = REGISTRY_KEY2.register("wither_like_you", WitherLikeYou::new);

    /**
     * Typed to the concrete class so callers can reach its own members without a cast. The same
     * applies to the other fields not typed as SpecialEffect.
     */
    public static final RegistryObject<NoDualBreak> NoDualBreak = REGISTRY_KEY2.register("no_dual_break", NoDualBreak::new);
    /**
     * The field and the id are plural while the class is ThousandBlade. Lang keys follow the id
     * "thousand_blades".
     */
    public static final RegistryObject<SpecialEffect> ThousandBlades = REGISTRY_KEY2.register("thousand_blades", ThousandBlade::new);


    public static final RegistryObject<DivineRefineEdge> DivineRefineEdge = REGISTRY_KEY2.register("divine_refine_edge", DivineRefineEdge::new);
    public static final RegistryObject<NameSeven> NameSeven = REGISTRY_KEY2.register("name_seven", NameSeven::new);
    public static final RegistryObject<SpecialEffect> ThousandBreak = REGISTRY_KEY2.register("thousand_break", ThousandBreak::new);

    public static final RegistryObject<Haruhikage> Haruhikage = REGISTRY_KEY2.register("haruhikage", Haruhikage::new);
    public static final RegistryObject<WonderType> WonderType = REGISTRY_KEY2.register("wonder_type", WonderType::new);


}
