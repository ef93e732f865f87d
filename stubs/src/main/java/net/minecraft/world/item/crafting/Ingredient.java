// Stand-in for Minecraft: Ingredient, a recipe input matching any of its items.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    /**
     * Holds items only; unlike Minecraft's Ingredient, it has no tag entries, so neither test nor
     * toJson ever deals with item tags.
     */
    protected Ingredient(ItemLike... items) { this.items = Stream.of(items).map(ItemLike::m_5456_).toList(); }

    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(items); }

    @Override public boolean test(@Nullable ItemStack stack) {
        return stack != null && (items.isEmpty() ? stack.m_41619_() : items.contains(stack.m_41720_()));
    }

    /** toJson: {"item": id} for one item, else an array of them. */
    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (Item item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
            array.add(o);
        }
        return array.size() == 1 ? array.get(0) : array;
    }
}
