// Stand-in for SlashBlade: SlashBlade's item register.
package mods.flammpfeil.slashblade.registry;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SlashBladeItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, SlashBlade.MODID);
    public static final RegistryObject<Item> SLASHBLADE = ITEMS.register("slashblade", () -> SBItems.slashblade);
    public static final RegistryObject<Item> PROUDSOUL_TINY = ITEMS.register("proudsoul_tiny", () -> SBItems.proudsoul_tiny);
    public static final RegistryObject<Item> PROUDSOUL_SPHERE = ITEMS.register("proudsoul_sphere", () -> SBItems.proudsoul_sphere);
    public static final RegistryObject<Item> PROUDSOUL = ITEMS.register("proudsoul", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SLASHBLADE_WOOD = ITEMS.register("slashblade_wood",
            () -> new ItemSlashBlade(SBItems.TIER, 2, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> SLASHBLADE_WHITE = ITEMS.register("slashblade_white",
            () -> new ItemSlashBlade(SBItems.TIER, 4, -2.4F, new Item.Properties()));
}
