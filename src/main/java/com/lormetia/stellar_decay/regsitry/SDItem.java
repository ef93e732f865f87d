/*
 * SDItem registers the mod's four items through one DeferredRegister. The three blade classes
 * share a single anonymous Tier, while BrokenBladeProudSoul is built from Properties alone.
 */
package com.lormetia.stellar_decay.regsitry;

import com.lormetia.stellar_decay.item.BrokenBladeProudSoul;
import com.lormetia.stellar_decay.item.IDaemonSword;
import com.lormetia.stellar_decay.item.StarDreamBlade;
import com.lormetia.stellar_decay.item.WonderTypeBlade;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SDItem {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "stellar_decay");

    /**
     * One constant Tier object serves daemon_blade, star_dream_blade and wonder_type_blade, so
     * changing any value here changes all three blades at once.
     */
    private static final Tier CUSTOM_TIER = new Tier() {
        @Override public int m_6609_() { return 1000; }
        @Override public float m_6624_() { return 8.0F; }
        @Override public float m_6631_() { return 2147483647.0F; }
        @Override public int m_6604_() { return 3; }
        @Override public int m_6601_() { return 15; }
        @Override public Ingredient m_6282_() { return Ingredient.m_43929_(Items.f_42418_); }
    };

    /**
     * The fields are typed RegistryObject<Item>, so callers that need IDaemonSword or another
     * blade class must cast the result of get().
     */
    public static final RegistryObject<Item> DaemonBlade = ITEMS.register("daemon_blade", () -> new IDaemonSword(CUSTOM_TIER, new Item.Properties()));
    public static final RegistryObject<Item> BrokenBladeProudSoul_DeamonBlade = ITEMS.register("broken_blade_proudsoul", () -> new BrokenBladeProudSoul(new Item.Properties()));
    public static final RegistryObject<Item> StarDreamBlade = ITEMS.register("star_dream_blade", () -> new StarDreamBlade(CUSTOM_TIER, new Item.Properties()));
    public static final RegistryObject<Item> WonderTypeBlade = ITEMS.register("wonder_type_blade", () -> new WonderTypeBlade(CUSTOM_TIER, new Item.Properties()));
}
