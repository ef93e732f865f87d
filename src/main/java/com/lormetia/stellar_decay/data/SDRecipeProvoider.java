/*
 * Generates the mod's crafting recipes for slashblades and a helper item. Most recipes are
 * slashblade-shaped recipes whose result is a blade definition named by its registry key. The
 * helper item comes from a plain shaped recipe and then serves as the first ingredient of a
 * smithing recipe for another blade. Every recipe is handed to the same consumer, so recipe ids
 * must not collide; two recipes give explicit ids for this reason.
 */
package com.lormetia.stellar_decay.data;

import cn.mmf.slashblade_addon.data.SlashBladeAddonBuiltInRegistry;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.regsitry.SDItem;
import com.github.L_Ender.cataclysm.init.ModItems;

import java.util.function.Consumer;

import mods.flammpfeil.slashblade.data.builtin.SlashBladeBuiltInRegistry;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.recipe.RequestDefinition;
import mods.flammpfeil.slashblade.recipe.SlashBladeIngredient;
import mods.flammpfeil.slashblade.recipe.SlashBladeShapedRecipeBuilder;
import mods.flammpfeil.slashblade.recipe.SlashBladeSmithingRecipeBuilder;
import mods.flammpfeil.slashblade.registry.SlashBladeItems;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

public class SDRecipeProvoider extends RecipeProvider implements IConditionBuilder {

    public SDRecipeProvoider(PackOutput output) {
        super(output);
    }

    /**
     * Builds every recipe in turn and passes each to the consumer supplied by the base provider.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> consumer) {
        // D fills both middle-row sides; the slashblade in E is given as a plain item, with no
        // request definition attached.
        SlashBladeShapedRecipeBuilder.shaped(SDBuiltInRegsitry.TO_FOX.m_135782_())
                .pattern("ABC")
                .pattern("DED")
                .pattern("FGH")
                .define('A', EnigmaticItems.HEAVEN_SCROLL)
                .define('B', EnigmaticItems.EYE_OF_NEBULA)
                .define('C', EnigmaticItems.ETHERIUM_INGOT)
                .define('D', EnigmaticItems.ASTRAL_DUST)
                .define('E', SBItems.slashblade)
                .define('F', EnigmaticItems.ETHERIUM_SWORD)
                .define('G', EnigmaticItems.ENIGMATIC_ELYTRA)
                .define('H', EnigmaticItems.ASTRAL_BREAKER)
                .unlockedBy(m_176602_(SBItems.slashblade),m_125977_(SBItems.slashblade))
                .m_176498_(consumer);

        // B, E and G are blade ingredients with stat requirements. B must be the KOSEKI blade with
        // proud soul 4000, kill count 300 and refine count 20. G must be the RODAI_NETHERITE blade
        // with refine count 10. E names no blade, so any blade meeting 8000, 1000 and 20
        // qualifies. A appears twice, at top-left and middle-right.
        SlashBladeShapedRecipeBuilder.shaped(SDBuiltInRegsitry.PiG_FOX.m_135782_())
                .pattern("ABC")
                .pattern("DEA")
                .pattern("FGH")
                .define('A', Items.f_42686_)
                .define('B', SlashBladeIngredient.of(RequestDefinition.Builder.newInstance().name(SlashBladeBuiltInRegistry.KOSEKI.m_135782_()).proudSoul(4000).killCount(300).refineCount(20).build()))
                .define('C', Items.f_42679_)
                .define('D', Items.f_42500_)
                .define('E', SlashBladeIngredient.of(RequestDefinition.Builder.newInstance().proudSoul(8000).killCount(1000).refineCount(20).build()))
                .define('F', Items.f_41951_)
                .define('G', SlashBladeIngredient.of(RequestDefinition.Builder.newInstance().name(SlashBladeBuiltInRegistry.RODAI_NETHERITE.m_135782_()).proudSoul(4000).killCount(300).refineCount(10).build()))
                .define('H', Items.f_42791_)
                .unlockedBy(m_176602_(SBItems.slashblade),m_125977_(SBItems.slashblade))
                .m_176498_(consumer);

        // Only the middle column is used, with A above the wooden blade. The wooden blade's
        // request definition is built with no settings, so it asks for no name or stats.
        SlashBladeShapedRecipeBuilder.shaped(SDBuiltInRegsitry.everything_not_ending.m_135782_())
                .pattern(" A ")
                .pattern(" B ")
                .pattern("   ")
                .define('A', Items.f_42494_)
                .define('B', SlashBladeIngredient.of(SlashBladeItems.SLASHBLADE_WOOD.get(), RequestDefinition.Builder.newInstance().build()))
                .unlockedBy(m_176602_(SBItems.slashblade),m_125977_(SBItems.slashblade))
                .m_176498_(consumer);

        // Same layout as the recipe above; only the item in A differs, so each recipe gives a
        // different blade.
        SlashBladeShapedRecipeBuilder.shaped(SDBuiltInRegsitry.hyperdimensional.m_135782_())
                .pattern(" A ")
                .pattern(" B ")
                .pattern("   ")
                .define('A', Items.f_42493_)
                .define('B', SlashBladeIngredient.of(SlashBladeItems.SLASHBLADE_WOOD.get(), RequestDefinition.Builder.newInstance().build()))
                .unlockedBy(m_176602_(SBItems.slashblade),m_125977_(SBItems.slashblade))
                .m_176498_(consumer);


        // A vanilla shaped recipe in the misc category. It makes the broken-blade item that the
        // smithing recipe below takes as its first ingredient, and it unlocks on the tiny proud
        // soul.
        ShapedRecipeBuilder.m_245327_(
                RecipeCategory.MISC,
                SDItem.BrokenBladeProudSoul_DeamonBlade.get()
                )
                .m_126130_("ABC")
                .m_126130_("DEF")
                .m_126130_("GHI")
                .m_126127_('A',Items.f_151049_)
                .m_126127_('B',Items.f_41951_)
                .m_126127_('C',Items.f_42587_)
                .m_126127_('D',Items.f_220224_)
                .m_126127_('E', SBItems.proudsoul_tiny)
                .m_126127_('F',Items.f_42419_)
                .m_126127_('G',Items.f_42049_)
                .m_126127_('H',Items.f_42679_)
                .m_126127_('I',SBItems.proudsoul_sphere)
                .m_126132_(m_176602_(SBItems.proudsoul_tiny),m_125977_(SBItems.proudsoul_tiny))
                .m_176498_(consumer);

        // The ingredients are, in order, the broken-blade item, a KIRISAYA blade with refine count
        // 15, and one vanilla item; the result is the speed-type thousand-blades definition. The
        // unlock criterion fires on any item in the netherite ingot tag. The recipe is saved under
        // an explicit prefixed id.
        SlashBladeSmithingRecipeBuilder.smithing(
                        Ingredient.m_43929_(SDItem.BrokenBladeProudSoul_DeamonBlade.get()),
                        SlashBladeIngredient.of(RequestDefinition.Builder.newInstance().name(SlashBladeAddonBuiltInRegistry.KIRISAYA.m_135782_()).refineCount(15).build()),
                        Ingredient.m_43929_(Items.f_42782_),
                        RecipeCategory.COMBAT, SDBuiltInRegsitry.ThousandBlades_speedType.m_135782_()
                )
                .unlocks(m_176602_(Items.f_42418_),m_206406_(Tags.Items.INGOTS_NETHERITE))
                .save(consumer,Stellar_decay.prefix("thousand_blade_speed_type"));

        // Proud souls sit in both left corners (A). The centre must be the white blade with refine
        // count 10; it names no definition.
        SlashBladeShapedRecipeBuilder.shaped(SDBuiltInRegsitry.SpringShadow.m_135782_())
                .pattern("ABC")
                .pattern("DEF")
                .pattern("AGH")
                .define('A',SlashBladeItems.PROUDSOUL.get())
                .define('B',Items.f_42491_)
                .define('C',Items.f_42538_)
                .define('D',Items.f_42495_)
                .define('E',SlashBladeIngredient.of(SlashBladeItems.SLASHBLADE_WHITE.get(),RequestDefinition.Builder.newInstance().refineCount(10).build()))
                .define('F', Items.f_271517_)
                .define('G',Items.f_42540_)
                .define('H',Items.f_42493_)
                .unlockedBy(m_176602_(SBItems.slashblade),m_125977_(SBItems.slashblade))
                .m_176498_(consumer);

        // Alternative recipe for the same blade, saved under its own id
        SlashBladeShapedRecipeBuilder.shaped(SDBuiltInRegsitry.TO_FOX.m_135782_())
                .pattern("ABC")
                .pattern("DEF")
                .pattern("GGG")
                .define('A',ModItems.VOID_LANTERN_BLOCK.get())
                .define('B',ModItems.ABYSSAL_SACRIFICE.get())
                .define('C',Items.f_42686_)
                .define('D',ModItems.VOID_CORE.get())
                .define('E',SBItems.slashblade)
                .define('F',ModItems.GAUNTLET_OF_GUARD.get())
                .define('G',ModItems.VOID_EYE.get())
                .unlockedBy(m_176602_(SBItems.slashblade),m_125977_(SBItems.slashblade))
                .m_126140_(consumer,Stellar_decay.prefix("to_fox_2"));

    }
}
