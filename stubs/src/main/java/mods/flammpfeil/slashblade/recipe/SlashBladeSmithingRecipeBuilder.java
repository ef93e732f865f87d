// Stand-in for SlashBlade: smithing recipes turning a requested blade into a named blade (type slashblade:smithing).
package mods.flammpfeil.slashblade.recipe;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class SlashBladeSmithingRecipeBuilder {
    private final Ingredient template, addition;
    private final SlashBladeIngredient base;
    private final ResourceLocation blade;
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    /**
     * The category is accepted but dropped, and the criteria never become an advancement, while
     * the real builder uses them for the recipe's unlock advancement.
     */
    private SlashBladeSmithingRecipeBuilder(Ingredient template, SlashBladeIngredient base, Ingredient addition, RecipeCategory category, ResourceLocation blade) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.blade = blade;
    }

    public static SlashBladeSmithingRecipeBuilder smithing(Ingredient template, SlashBladeIngredient base, Ingredient addition,
                                                           RecipeCategory category, ResourceLocation bladeKey) {
        return new SlashBladeSmithingRecipeBuilder(template, base, addition, category, bladeKey);
    }

    public SlashBladeSmithingRecipeBuilder unlocks(String name, CriterionTriggerInstance criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", "slashblade:smithing");
        json.add("template", template.m_43942_());
        json.add("base", base.m_43942_());
        json.add("addition", addition.m_43942_());
        json.add("result", SlashBladeShapedRecipeBuilder.result(blade));
        consumer.accept(SlashBladeShapedRecipeBuilder.finished(id, json));
    }
}
