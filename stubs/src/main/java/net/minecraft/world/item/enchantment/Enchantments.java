// Stand-in for Minecraft: Enchantments, the vanilla enchantments the mod names, registered under their vanilla ids.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

public class Enchantments {
    public static final Enchantment f_44977_ = register("sharpness");
    public static final Enchantment f_44978_ = register("smite");
    public static final Enchantment f_44981_ = register("fire_aspect");
    public static final Enchantment f_44983_ = register("sweeping");
    public static final Enchantment f_44986_ = register("unbreaking");
    public static final Enchantment f_44988_ = register("power");
    public static final Enchantment f_44962_ = register("mending");

    private static Enchantment register(String id) {
        // A bare Enchantment with no rarity, category, slots or level limits, which Minecraft's
        // enchantments each define.
        Enchantment e = new Enchantment() {};
        RegistryManager.get(Registries.ENCHANTMENT).register(new ResourceLocation("minecraft", id), e);
        return e;
    }
}
