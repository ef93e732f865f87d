// Stand-in for SlashBlade: client hooks (blade model baking).
package mods.flammpfeil.slashblade.client;

import java.util.ArrayList;
import java.util.List;

import mods.flammpfeil.slashblade.client.renderer.model.BladeModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ClientHandler {
    /** Items whose blade model was baked, in order. */
    public static final List<Item> BAKED = new ArrayList<>();

    public static void bakeBlade(Item item, ModelEvent.ModifyBakingResult event) {
        BAKED.add(item);
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id != null) event.getModels().put(id, new BladeModel(item));
    }
}
