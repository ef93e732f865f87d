/*
 * Declares the mod's slash-blade special effects in a Forge deferred register under the
 * stellar_decay namespace, one public static RegistryObject per effect. Each entry pairs a
 * registry path with a constructor reference, so the effect objects are built when the register
 * performs its registration, not when this class loads. Other code reaches the effects through
 * these fields once registration has run.
 */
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

public class SDSpecialEffectRegsiter {
    /**
     * Nothing here reaches the game until this register is attached to a mod event bus. Each path
     * below becomes stellar_decay:<path>, and the se.stellar_decay.<path> language keys in
     * CnLangUtil depend on these exact paths.
     */
    public static final DeferredRegister<SpecialEffect> SPECIAL_EFFECTS = DeferredRegister.create(SpecialEffect.REGISTRY_KEY, "stellar_decay");

    /**
     * Each field has the same name as its class. In X::new the name can only be a type, so the
     * imported class is what gets constructed, not the field.
     */
    public static final RegistryObject<SpecialEffect> DreamOnStar = SPECIAL_EFFECTS.register("dream_on_star", DreamOnStar::new);
    public static final RegistryObject<SpecialEffect> StarsSon = SPECIAL_EFFECTS.register("star_s_son", StarsSon::new);
    public static final RegistryObject<SpecialEffect> StarSPath = SPECIAL_EFFECTS.register("star_s_path", StarSPath::new);
    public static final RegistryObject<SpecialEffect> StarBreak = SPECIAL_EFFECTS.register("star_break", StarBreak::new);
    public static final RegistryObject<SpecialEffect> StarSBigBreak = SPECIAL_EFFECTS.register("star_s_big_break", StarSBigBreak::new);

    public static final RegistryObject<SpecialEffect> EatSoul = SPECIAL_EFFECTS.register("eat_soul", EatSoul::new);
    public static final RegistryObject<SpecialEffect> KillWither = SPECIAL_EFFECTS.register("kill_wither", KillWither::new);
    public static final RegistryObject<SpecialEffect> WitherLikeYou = SPECIAL_EFFECTS.register("wither_like_you", WitherLikeYou::new);

    /**
     * This field is typed to the concrete class rather than SpecialEffect, so get() returns a
     * NoDualBreak without a cast. The same holds for the other fields declared with their own
     * class.
     */
    public static final RegistryObject<NoDualBreak> NoDualBreak = SPECIAL_EFFECTS.register("no_dual_break", NoDualBreak::new);
    /**
     * The field and path are plural, while the class constructed is ThousandBlade.
     */
    public static final RegistryObject<SpecialEffect> ThousandBlades = SPECIAL_EFFECTS.register("thousand_blades", ThousandBlade::new);


    public static final RegistryObject<DivineRefineEdge> DivineRefineEdge = SPECIAL_EFFECTS.register("divine_refine_edge", DivineRefineEdge::new);
    public static final RegistryObject<NameSeven> NameSeven = SPECIAL_EFFECTS.register("name_seven", NameSeven::new);
    public static final RegistryObject<SpecialEffect> ThousandBreak = SPECIAL_EFFECTS.register("thousand_break", ThousandBreak::new);

    public static final RegistryObject<Haruhikage> Haruhikage = SPECIAL_EFFECTS.register("haruhikage", Haruhikage::new);
    public static final RegistryObject<WonderType> WonderType = SPECIAL_EFFECTS.register("wonder_type", WonderType::new);


}
