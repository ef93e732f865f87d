// Stand-in for Minecraft: Enchantment (identity only; levels live in the stack tag).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    protected Enchantment() {}

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return id == null ? super.toString() : "Enchantment{" + id + "}";
    }
}
