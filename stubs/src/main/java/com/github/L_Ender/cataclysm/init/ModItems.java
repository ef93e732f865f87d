// Stand-in for Cataclysm: the items this mod's recipes name.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "cataclysm");

    public static final RegistryObject<Item> VOID_LANTERN_BLOCK = item("void_lantern_block");
    public static final RegistryObject<Item> ABYSSAL_SACRIFICE = item("abyssal_sacrifice");
    public static final RegistryObject<Item> VOID_CORE = item("void_core");
    public static final RegistryObject<Item> GAUNTLET_OF_GUARD = item("gauntlet_of_guard");
    public static final RegistryObject<Item> VOID_EYE = item("void_eye");

    private static RegistryObject<Item> item(String name) {
        // Plain items with default properties; the real mod gives several of these their own item
        // classes.
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }
}
