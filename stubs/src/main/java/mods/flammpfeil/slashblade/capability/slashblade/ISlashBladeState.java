// Stand-in for SlashBlade: the blade state capability interface.
package mods.flammpfeil.slashblade.capability.slashblade;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import mods.flammpfeil.slashblade.item.SwordType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;

public interface ISlashBladeState extends INBTSerializable<CompoundTag> {
    int getColorCode();
    void setColorCode(int color);
    Optional<ResourceLocation> getModel();
    void setModel(ResourceLocation model);
    Optional<ResourceLocation> getTexture();
    void setTexture(ResourceLocation texture);
    String getTranslationKey();
    void setTranslationKey(String key);
    ResourceLocation getSlashArtsKey();
    void setSlashArtsKey(ResourceLocation key);
    /** A copy: edits go through add/removeSpecialEffect. */
    List<ResourceLocation> getSpecialEffects();
    boolean addSpecialEffect(ResourceLocation id);
    boolean removeSpecialEffect(ResourceLocation id);
    boolean hasSpecialEffect(ResourceLocation id);
    int getRefine();
    float getBaseAttackModifier();
    void setBaseAttackModifier(float modifier);
    EnumSet<SwordType> getSwordTypes();
    void setSwordTypes(EnumSet<SwordType> types);
    int getKillCount();
    int getProudSoulCount();
    /** 0 = the item's own max damage. */
    int getMaxDamage();
    void setMaxDamage(int maxDamage);
}
