// Stand-in for Minecraft: RecipeBuilder, builds a recipe and hands it to a consumer.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeBuilder {
    /** save: builds the recipe under the id and passes it to the consumer. */
    void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id);

    /** getResult: the result item (builders without a single result item override m_176498_ instead). */
    default Item m_142372_() { throw new UnsupportedOperationException(getClass().getName() + " has no result item"); }

    /** save under the result item's id. */
    default void m_176498_(Consumer<FinishedRecipe> consumer) { m_126140_(consumer, m_176493_(m_142372_())); }

    static ResourceLocation m_176493_(ItemLike item) { return ForgeRegistries.ITEMS.getKey(item.m_5456_()); }
}
