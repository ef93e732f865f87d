// Stand-in for SlashBlade: a named blade's stats, sword types, effects and slash art.
package mods.flammpfeil.slashblade.registry.slashblade;

import java.util.ArrayList;
import java.util.List;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.item.SwordType;
import net.minecraft.resources.ResourceLocation;

public class PropertiesDefinition {
    private final List<SwordType> swordTypes;
    private final float baseAttack;
    private final ResourceLocation slashArt;
    private final List<ResourceLocation> effects;
    private final int maxDamage;

    public PropertiesDefinition(List<SwordType> swordTypes, float baseAttack, ResourceLocation slashArt, List<ResourceLocation> effects, int maxDamage) {
        this.swordTypes = List.copyOf(swordTypes);
        this.baseAttack = baseAttack;
        this.slashArt = slashArt == null ? SlashBlade.prefix("judgement_cut") : slashArt;
        this.effects = List.copyOf(effects);
        this.maxDamage = maxDamage;
    }

    public List<SwordType> getDefaultSwordType() { return swordTypes; }
    public float getBaseAttackModifier() { return baseAttack; }
    public ResourceLocation getSlashArtsKey() { return slashArt; }
    public List<ResourceLocation> getSpecialEffects() { return effects; }
    public int getMaxDamage() { return maxDamage; }

    public static class Builder {
        private List<SwordType> swordTypes = List.of();
        private float baseAttack = 4.0F;
        private ResourceLocation slashArt;
        private final List<ResourceLocation> effects = new ArrayList<>();
        private int maxDamage = 40;

        public static Builder newInstance() { return new Builder(); }
        public Builder defaultSwordType(List<SwordType> types) { swordTypes = types; return this; }
        public Builder baseAttackModifier(float attack) { baseAttack = attack; return this; }
        public Builder slashArtsType(ResourceLocation art) { slashArt = art; return this; }
        public Builder addSpecialEffect(ResourceLocation effect) { effects.add(effect); return this; }
        public Builder maxDamage(int damage) { maxDamage = damage; return this; }
        public PropertiesDefinition build() { return new PropertiesDefinition(swordTypes, baseAttack, slashArt, effects, maxDamage); }
    }
}
