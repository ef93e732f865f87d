// Stand-in for SlashBlade: the plain blade state kept by every ItemSlashBlade stack.
package mods.flammpfeil.slashblade.capability.slashblade;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.item.SwordType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class SlashBladeState implements ISlashBladeState {
    private int color = 0x3333FF;
    private ResourceLocation model, texture;
    private String translationKey = "";
    private ResourceLocation slashArts = SlashBlade.prefix("judgement_cut");
    private final List<ResourceLocation> effects = new ArrayList<>();
    private int refine, kills, proudSoul, maxDamage;
    private float baseAttack;
    private EnumSet<SwordType> types = EnumSet.noneOf(SwordType.class);

    public int getColorCode() { return color; }
    public void setColorCode(int c) { color = c; }
    public Optional<ResourceLocation> getModel() { return Optional.ofNullable(model); }
    public void setModel(ResourceLocation m) { model = m; }
    public Optional<ResourceLocation> getTexture() { return Optional.ofNullable(texture); }
    public void setTexture(ResourceLocation t) { texture = t; }
    public String getTranslationKey() { return translationKey; }
    public void setTranslationKey(String k) { translationKey = k == null ? "" : k; }
    public ResourceLocation getSlashArtsKey() { return slashArts; }
    public void setSlashArtsKey(ResourceLocation k) { slashArts = k; }
    public List<ResourceLocation> getSpecialEffects() { return new ArrayList<>(effects); }
    public boolean addSpecialEffect(ResourceLocation id) { return !effects.contains(id) && effects.add(id); }
    public boolean removeSpecialEffect(ResourceLocation id) { return effects.remove(id); }
    public boolean hasSpecialEffect(ResourceLocation id) { return effects.contains(id); }
    public int getRefine() { return refine; }
    public float getBaseAttackModifier() { return baseAttack; }
    public void setBaseAttackModifier(float m) { baseAttack = m; }
    public EnumSet<SwordType> getSwordTypes() { return EnumSet.copyOf(types); }
    public void setSwordTypes(EnumSet<SwordType> t) { types = EnumSet.copyOf(t); }
    public int getKillCount() { return kills; }
    public int getProudSoulCount() { return proudSoul; }
    public int getMaxDamage() { return maxDamage; }
    public void setMaxDamage(int d) { maxDamage = d; }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("color", color);
        if (model != null) tag.m_128359_("model", model.toString());
        if (texture != null) tag.m_128359_("texture", texture.toString());
        tag.m_128359_("translationKey", translationKey);
        if (slashArts != null) tag.m_128359_("slashArts", slashArts.toString());
        tag.m_128359_("specialEffects", String.join(",", effects.stream().map(ResourceLocation::toString).toList()));
        tag.m_128359_("swordTypes", String.join(",", types.stream().map(Enum::name).toList()));
        tag.m_128405_("refine", refine);
        tag.m_128405_("killCount", kills);
        tag.m_128405_("proudSoul", proudSoul);
        tag.m_128405_("maxDamage", maxDamage);
        tag.m_128350_("baseAttackModifier", baseAttack);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        if (tag == null || !tag.m_128441_("translationKey")) return;
        color = tag.m_128451_("color");
        model = rl(tag, "model");
        texture = rl(tag, "texture");
        translationKey = tag.m_128461_("translationKey");
        slashArts = rl(tag, "slashArts");
        effects.clear();
        for (String s : tag.m_128461_("specialEffects").split(",")) if (!s.isEmpty()) effects.add(new ResourceLocation(s));
        types = EnumSet.noneOf(SwordType.class);
        for (String s : tag.m_128461_("swordTypes").split(",")) if (!s.isEmpty()) types.add(SwordType.valueOf(s));
        refine = tag.m_128451_("refine");
        kills = tag.m_128451_("killCount");
        proudSoul = tag.m_128451_("proudSoul");
        maxDamage = tag.m_128451_("maxDamage");
        baseAttack = tag.m_128457_("baseAttackModifier");
    }

    private static ResourceLocation rl(CompoundTag tag, String key) {
        return tag.m_128441_(key) ? new ResourceLocation(tag.m_128461_(key)) : null;
    }
}
