// Stand-in for Minecraft: Items, the vanilla items the mod names, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

/**
 * Every item is a plain Item with default properties, whereas in Minecraft milk_bucket stacks to 1
 * and soul_sand, soul_soil and lodestone are block items.
 */
public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42418_ = register("netherite_ingot");
    public static final Item f_42419_ = register("netherite_scrap");
    public static final Item f_42455_ = register("milk_bucket");
    public static final Item f_42686_ = register("nether_star");
    public static final Item f_42679_ = register("wither_skeleton_skull");
    public static final Item f_42500_ = register("bone");
    public static final Item f_42587_ = register("gold_nugget");
    public static final Item f_151049_ = register("amethyst_shard");
    public static final Item f_42491_ = register("light_gray_dye");
    public static final Item f_42495_ = register("brown_dye");
    public static final Item f_42538_ = register("light_blue_dye");
    public static final Item f_42540_ = register("lime_dye");
    public static final Item f_42493_ = register("purple_dye");
    public static final Item f_42494_ = register("blue_dye");
    // The ids below are best guesses for these SRG fields.
    public static final Item f_271517_ = register("pink_petals");
    public static final Item f_220224_ = register("echo_shard");
    public static final Item f_41951_ = register("soul_sand");
    public static final Item f_42049_ = register("soul_soil");
    public static final Item f_42782_ = register("honeycomb");
    public static final Item f_42791_ = register("lodestone");

    private static Item register(String id) {
        Item item = new Item(new Item.Properties());
        RegistryManager.get(Registries.ITEM).register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
