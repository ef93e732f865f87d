// Stand-in for SlashBlade: a recipe ingredient matching a blade item that meets a RequestDefinition.
package mods.flammpfeil.slashblade.recipe;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mods.flammpfeil.slashblade.init.SBItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class SlashBladeIngredient extends Ingredient {
    private final Item item;
    private final RequestDefinition request;

    protected SlashBladeIngredient(ItemLike item, RequestDefinition request) {
        super(item);
        this.item = item.m_5456_();
        this.request = request;
    }

    public static SlashBladeIngredient of(RequestDefinition request) {
        return new SlashBladeIngredient(SBItems.slashblade, request);
    }

    public static SlashBladeIngredient of(ItemLike item, RequestDefinition request) {
        return new SlashBladeIngredient(item, request);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        return stack != null && stack.m_41720_() == item && request.test(stack);
    }

    @Override
    public JsonElement m_43942_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "slashblade:blade");
        json.add("request", request.toJson());
        json.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        return json;
    }
}
