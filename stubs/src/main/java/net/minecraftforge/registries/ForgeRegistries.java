// Stand-in for Forge: the vanilla registries Forge exposes.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Only four of Forge's many registries, such as BLOCKS, are offered here.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.get(Registries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.get(Registries.f_256939_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = RegistryManager.get(Registries.MOB_EFFECT);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = RegistryManager.get(Registries.ENCHANTMENT);
}
