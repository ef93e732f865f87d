// Stand-in for Minecraft: RecipeProvider, writes each built recipe to data/<ns>/recipes/<path>.json.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) { this.output = output; }

    protected abstract void m_245200_(Consumer<FinishedRecipe> consumer);

    @Override public CompletableFuture<?> m_213708_(CachedOutput cache) {
        Set<ResourceLocation> ids = new HashSet<>();
        m_245200_(recipe -> {
            ResourceLocation id = recipe.m_6445_();
            if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
            // Only the recipe JSON is written here, unlike Minecraft's recipe provider, which also
            // writes each recipe's unlock advancement.
            DataProvider.saveStable(cache, recipe.m_125966_(), output.getOutputFolder()
                    .resolve("data").resolve(id.m_135827_()).resolve("recipes").resolve(id.m_135815_() + ".json"));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override public String m_6055_() { return "Recipes"; }

    protected static String m_176602_(ItemLike item) { return "has_" + ForgeRegistries.ITEMS.getKey(item.m_5456_()).m_135815_(); }

    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) { return InventoryChangeTrigger.TriggerInstance.m_43199_(item); }

    protected static InventoryChangeTrigger.TriggerInstance m_206406_(TagKey<Item> tag) { return InventoryChangeTrigger.TriggerInstance.hasTag(tag); }
}
