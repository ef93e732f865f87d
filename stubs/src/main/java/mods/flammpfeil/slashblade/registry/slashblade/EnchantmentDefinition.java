// Stand-in for SlashBlade: an enchantment a named blade starts with.
package mods.flammpfeil.slashblade.registry.slashblade;

import net.minecraft.resources.ResourceLocation;

public class EnchantmentDefinition {
    private final ResourceLocation id;
    private final int level;

    public EnchantmentDefinition(ResourceLocation enchantmentId, int level) {
        this.id = enchantmentId;
        this.level = level;
    }

    public ResourceLocation getEnchantmentID() { return id; }
    public int getEnchantmentLevel() { return level; }
}
