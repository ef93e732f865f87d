// Stand-in for SlashBlade: shaped recipes whose result is a named blade (type slashblade:shaped_blade).
package mods.flammpfeil.slashblade.recipe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import mods.flammpfeil.slashblade.init.SBItems;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SlashBladeShapedRecipeBuilder implements RecipeBuilder {
    private final ResourceLocation blade;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    private SlashBladeShapedRecipeBuilder(ResourceLocation blade) {
        this.blade = blade;
    }

    public static SlashBladeShapedRecipeBuilder shaped(ResourceLocation bladeKey) {
        return new SlashBladeShapedRecipeBuilder(bladeKey);
    }

    public SlashBladeShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    public SlashBladeShapedRecipeBuilder define(Character symbol, ItemLike item) {
        return define(symbol, Ingredient.m_43929_(item));
    }

    public SlashBladeShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        key.put(symbol, ingredient);
        return this;
    }

    public SlashBladeShapedRecipeBuilder unlockedBy(String name, CriterionTriggerInstance criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public Item m_142372_() {
        return SBItems.slashblade;
    }

    /** Saves under the blade key. */
    @Override
    public void m_176498_(Consumer<FinishedRecipe> consumer) {
        m_126140_(consumer, blade);
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        // The criteria are only checked for being present and are never written out, so no unlock
        // advancement is produced; SlashBlade's builder, like vanilla's shaped builder, saves one
        // from them.
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        for (String row : rows)
            for (char c : row.toCharArray())
                if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
        JsonObject json = new JsonObject();
        json.addProperty("type", "slashblade:shaped_blade");
        json.addProperty("category", "equipment");
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        json.add("pattern", pattern);
        JsonObject keys = new JsonObject();
        key.forEach((c, ing) -> keys.add(String.valueOf(c), ing.m_43942_()));
        json.add("key", keys);
        json.add("result", result(blade));
        consumer.accept(finished(id, json));
    }

    static JsonObject result(ResourceLocation blade) {
        JsonObject res = new JsonObject();
        res.addProperty("blade", blade.toString());
        return res;
    }

    static FinishedRecipe finished(ResourceLocation id, JsonObject json) {
        return new FinishedRecipe() {
            @Override public JsonObject m_125966_() { return json.deepCopy(); }
            @Override public ResourceLocation m_6445_() { return id; }
        };
    }
}
