// Stand-in for Enigmatic Legacy: the items this mod's recipes name, registered when the class initialises.
package com.aizistral.enigmaticlegacy.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryManager;

public final class EnigmaticItems {
    public static final Item HEAVEN_SCROLL = item("heaven_scroll");
    public static final Item EYE_OF_NEBULA = item("eye_of_nebula");
    public static final Item ETHERIUM_INGOT = item("etherium_ingot");
    public static final Item ASTRAL_DUST = item("astral_dust");
    public static final Item ETHERIUM_SWORD = item("etherium_sword");
    public static final Item ENIGMATIC_ELYTRA = item("enigmatic_elytra");
    public static final Item ASTRAL_BREAKER = item("astral_breaker");

    private static Item item(String name) {
        // Each item is a plain Item with default properties, without the real mod's own item
        // classes.
        Item item = new Item(new Item.Properties());
        RegistryManager.get(Registries.ITEM).register(new ResourceLocation("enigmaticlegacy", name), item);
        return item;
    }
}
