/*
 * Defines resource keys for this mod's blade definitions and supplies a definition for each key to
 * a bootstrap context. Each key is created once, when the class initialises, by register, which
 * combines SlashBladeDefinition.REGISTRY_KEY with the id after it passes through
 * Stellar_decay.prefix. registerAll then pairs each key with a SlashBladeDefinition built from
 * four parts: a render part (texture, obj model, effect colour), a properties part (sword type,
 * base attack, slash art, special effects, max damage), a list of enchantments with levels, and
 * the creative tab id. Enchantments are stored by registry id, which getEnchantmentID looks up in
 * Forge's enchantment registry. Special effects and slash arts are referenced only by the getId()
 * of their registry objects.
 */
package com.lormetia.stellar_decay.data;

import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.regsitry.SDCreativeTab;
import com.lormetia.stellar_decay.regsitry.SDItem;
import com.lormetia.stellar_decay.regsitry.SDSlashArtRegistry;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;

import java.util.List;

import mods.flammpfeil.slashblade.item.SwordType;
import mods.flammpfeil.slashblade.registry.SlashArtsRegistry;
import mods.flammpfeil.slashblade.registry.SpecialEffectsRegistry;
import mods.flammpfeil.slashblade.registry.slashblade.EnchantmentDefinition;
import mods.flammpfeil.slashblade.registry.slashblade.PropertiesDefinition;
import mods.flammpfeil.slashblade.registry.slashblade.RenderDefinition;
import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every member here is static; the ten keys must exist before registerAll runs, and static
 * initialisation ensures that.
 */
public class SDBuiltInRegsitry {
    /**
     * TO_FOX's definition passes SDItem.StarDreamBlade's id as an extra leading argument and has
     * its own texture and model. It sets base attack 30, the TrustStars slash art from
     * SDSlashArtRegistry and five special effects from SDSpecialEffectRegsiter. It also lists four
     * enchantments at levels 5, 3, 3 and 1. Like every definition here, its name is built from the
     * same string as its key, "to_fox".
     */
    public static final ResourceKey<SlashBladeDefinition> TO_FOX =
            register("to_fox");
    /**
     * PiG_FOX is defined without an item id and has base attack 30, like TO_FOX. It uses WAVE_EDGE
     * from the library's SlashArtsRegistry and the library's WITHER_EDGE effect, together with
     * EatSoul, KillWither and WitherLikeYou. Its four enchantment levels are 5, 3, 5 and 1.
     */
    public static final ResourceKey<SlashBladeDefinition> PiG_FOX =
            register("pig_fox");
    /**
     * This is one of two keys whose definitions set only their look and basic stats: base attack
     * 1, no slash art, no special effect and an empty enchantment list.
     */
    public static final ResourceKey<SlashBladeDefinition> everything_not_ending =
            register("everything_not_ending");
    /**
     * This definition has the same shape as everything_not_ending and differs only in its texture
     * path, model path and effect colour.
     */
    public static final ResourceKey<SlashBladeDefinition> hyperdimensional =
            register("hyperdimensional");
    /**
     * This is the first of four keys that share SDItem.DaemonBlade's id and the same model.obj.
     * The four differ by texture file, effect colour, slash art and one extra special effect.
     * Their base attack rises by 5 per type: 8, 13, 18 and 23. Each of the four carries
     * ThousandBlades and a single level-5 enchantment. This one uses the plain texture.png, the
     * library's WAVE_EDGE and DivineRefineEdge.
     */
    public static final ResourceKey<SlashBladeDefinition> ThousandBlades_speedType =
            register("thousand_blade_speed_type");
    /**
     * This one uses texture_1.png, base attack 13 and the ThousandShadowKill slash art, and adds
     * NameSeven before ThousandBlades.
     */
    public static final ResourceKey<SlashBladeDefinition> ThousandBlades_soulType =
            register("thousand_blade_soul_type");
    /**
     * This one uses texture_2.png, base attack 18 and the ThousandBreakAll slash art, and adds
     * ThousandBreak after ThousandBlades.
     */
    public static final ResourceKey<SlashBladeDefinition> ThousandBlades_hunterType =
            register("thousand_blade_hunter_type");
    /**
     * This one uses texture_3.png, base attack 23 and the KillFishShard slash art, and adds
     * NoDualBreak before ThousandBlades.
     */
    public static final ResourceKey<SlashBladeDefinition> ThousandBlades_unDualType =
            register("thousand_blade_un_dual_type");
    /**
     * This definition has no item id and no enchantments. It uses the library's CIRCLE_SLASH slash
     * art, Haruhikage as its only special effect, and base attack 8.
     */
    public static final ResourceKey<SlashBladeDefinition> SpringShadow =
            register("spring_shadow");
    /**
     * This definition uses SDItem.WonderTypeBlade's id, and its render builder is given only an
     * effect colour, so neither a texture nor a model is set. WonderType is its only special
     * effect, no slash art is set, and base attack is 5.
     */
    public static final ResourceKey<SlashBladeDefinition> UnName =
            register("un_name");

    /**
     * Hands each of the ten keys and its freshly built definition to the bootstrap context, in the
     * same order as the fields above. All ten use SwordType.BEWITCHED and maxDamage 200 and name
     * SDCreativeTab.StellarDecay's id as their tab. Enchantment entries pair an id from
     * getEnchantmentID with a level. To add a blade, write a new key field with register and a
     * matching call here whose name uses the same id string, so the key and the definition name
     * agree.
     */
    public static void registerAll(final BootstapContext<SlashBladeDefinition> bootstrap) {

        //群星之梦·星辰
        bootstrap.m_255272_(TO_FOX,
                new SlashBladeDefinition( SDItem.StarDreamBlade.getId(),Stellar_decay.prefix("to_fox"),
                        RenderDefinition.Builder.newInstance()
                                //是否支持自定义材质贴图，为否或null则使用父剑贴图 ResourceLocation
                                .textureName(Stellar_decay.prefix("model/tofox/to_fox.png"))
                                //是否支持自定义obj模型、为否或null则使用父剑模型 ResourceLocation
                                .modelName(Stellar_decay.prefix("model/tofox/to_fox.obj"))
                                //特效颜色 int
                                .effectColor(0xFF00BE)
                                .build(),
                        //特殊属性
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .baseAttackModifier(30f)
                                .slashArtsType(SDSlashArtRegistry.TrustStars.getId())
                                //特殊效果
                                .addSpecialEffect(SDSpecialEffectRegsiter.DreamOnStar.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.StarsSon.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.StarSPath.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.StarBreak.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.StarSBigBreak.getId())
                                .maxDamage(200)
                                .build(),
                        List.of(
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44983_),5),
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44988_),3),
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44986_),3),
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44962_),1)
                        ),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //群星之梦·猪狐
        bootstrap.m_255272_(PiG_FOX,
                new SlashBladeDefinition( Stellar_decay.prefix("pig_fox"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/pig_fox/pig_fox.png"))
                                .modelName(Stellar_decay.prefix("model/pig_fox/pig_fox.obj"))
                                .effectColor(0xC4C4C4)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .baseAttackModifier(30f)
                                .addSpecialEffect(SpecialEffectsRegistry.WITHER_EDGE.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.EatSoul.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.KillWither.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.WitherLikeYou.getId())
                                .slashArtsType(SlashArtsRegistry.WAVE_EDGE.getId())
                                .maxDamage(200)
                                .build(),
                        List.of(
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44978_),5),
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44981_),3),
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44986_),5),
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44962_),1)
                        ),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //无终之末
        bootstrap.m_255272_(everything_not_ending,
                new SlashBladeDefinition(
                        Stellar_decay.prefix("everything_not_ending"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/orm/everything_not_ending/tex.png"))
                                .modelName(Stellar_decay.prefix("model/orm/everything_not_ending/mdl.obj"))
                                .effectColor(0x4DE1F8)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .baseAttackModifier(1f)
                                .maxDamage(200)
                                .build(),
                        List.of(),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //超维元·龙王赐名
        bootstrap.m_255272_(hyperdimensional,
                new SlashBladeDefinition(
                        Stellar_decay.prefix("hyperdimensional"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/orm/hyperdimensional/texture.png"))
                                .modelName(Stellar_decay.prefix("model/orm/hyperdimensional/model.obj"))
                                .effectColor(0xB845DE)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .baseAttackModifier(1f)
                                .maxDamage(200)
                                .build(),
                        List.of(),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //千刃化身·加速型
        bootstrap.m_255272_(ThousandBlades_speedType,
                new SlashBladeDefinition(
                        SDItem.DaemonBlade.getId(),Stellar_decay.prefix("thousand_blade_speed_type"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/thousand_blade/texture.png"))
                                .modelName(Stellar_decay.prefix("model/thousand_blade/model.obj"))
                                .effectColor(0xB845DE)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .slashArtsType(SlashArtsRegistry.WAVE_EDGE.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.DivineRefineEdge.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId())
                                .baseAttackModifier(8f)
                                .maxDamage(200)
                                .build(),
                        List.of(
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44978_),5)
                        ),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //千刃化身·灵魂型
        bootstrap.m_255272_(ThousandBlades_soulType,
                new SlashBladeDefinition(
                        SDItem.DaemonBlade.getId(),Stellar_decay.prefix("thousand_blade_soul_type"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/thousand_blade/texture_1.png"))
                                .modelName(Stellar_decay.prefix("model/thousand_blade/model.obj"))
                                .effectColor(0xA1A1A1)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .slashArtsType(SDSlashArtRegistry.ThousandShadowKill.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.NameSeven.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId())
                                .baseAttackModifier(13f)
                                .maxDamage(200)
                                .build(),
                        List.of(
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44978_),5)
                        ),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //千刃化身·狩猎型
        bootstrap.m_255272_(ThousandBlades_hunterType,
                new SlashBladeDefinition(
                        SDItem.DaemonBlade.getId(),Stellar_decay.prefix("thousand_blade_hunter_type"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/thousand_blade/texture_2.png"))
                                .modelName(Stellar_decay.prefix("model/thousand_blade/model.obj"))
                                .effectColor(0x4DBC67)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .slashArtsType(SDSlashArtRegistry.ThousandBreakAll.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.ThousandBreak.getId())
                                .baseAttackModifier(18f)
                                .maxDamage(200)
                                .build(),
                        List.of(
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44978_),5)
                        ),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //千刃化身·不灭型
        bootstrap.m_255272_(ThousandBlades_unDualType,
                new SlashBladeDefinition(
                        SDItem.DaemonBlade.getId(), Stellar_decay.prefix("thousand_blade_un_dual_type"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/thousand_blade/texture_3.png"))
                                .modelName(Stellar_decay.prefix("model/thousand_blade/model.obj"))
                                .effectColor(0xCF68FF)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .addSpecialEffect(SDSpecialEffectRegsiter.NoDualBreak.getId())
                                .addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId())
                                .slashArtsType(SDSlashArtRegistry.KillFishShard.getId())
                                .baseAttackModifier(23f)
                                .maxDamage(200)
                                .build(),
                        List.of(
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44978_),5)
                        ),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //春日影剑
        bootstrap.m_255272_(SpringShadow,
                new SlashBladeDefinition(
                        Stellar_decay.prefix("spring_shadow"),
                        RenderDefinition.Builder.newInstance()
                                .textureName(Stellar_decay.prefix("model/spring_shadow/spring_shadow.png"))
                                .modelName(Stellar_decay.prefix("model/spring_shadow/spring_shadow.obj"))
                                .effectColor(0x6ECDEA)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .addSpecialEffect(SDSpecialEffectRegsiter.Haruhikage.getId())
                                .slashArtsType(SlashArtsRegistry.CIRCLE_SLASH.getId())
                                .baseAttackModifier(8f)
                                .maxDamage(200)
                                .build(),
                        List.of(),
                        SDCreativeTab.StellarDecay.getId()
                )
        );

        //未命名 概念体▎
        bootstrap.m_255272_(UnName,
                new SlashBladeDefinition(
                        SDItem.WonderTypeBlade.getId(),Stellar_decay.prefix("un_name"),
                        RenderDefinition.Builder.newInstance()
                                //特效颜色 int
                                .effectColor(0x6ECDEA)
                                .build(),
                        PropertiesDefinition.Builder.newInstance()
                                .defaultSwordType(List.of(SwordType.BEWITCHED))
                                .addSpecialEffect(SDSpecialEffectRegsiter.WonderType.getId())
                                .baseAttackModifier(5f)
                                .maxDamage(200)
                                .build(),
                        List.of(
                                new EnchantmentDefinition(getEnchantmentID(Enchantments.f_44978_),5)
                        ),
                        SDCreativeTab.StellarDecay.getId()
                )
        );
    }

    /**
     * Runs during static initialisation, once per field and in field order. It places every key in
     * the SlashBladeDefinition registry, under the id as transformed by Stellar_decay.prefix.
     */
    private static ResourceKey<SlashBladeDefinition> register(String id)
    {
        return ResourceKey.m_135785_(SlashBladeDefinition.REGISTRY_KEY, Stellar_decay.prefix(id));
    }

    /**
     * Package-private, so other classes in this package can turn an Enchantment object into the
     * registry id that EnchantmentDefinition stores. It queries Forge's enchantment registry on
     * every call instead of caching the result.
     */
    static ResourceLocation getEnchantmentID(Enchantment enchantment)
    {
        return ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
    }

}
