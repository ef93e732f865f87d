// Stand-in for SlashBlade: blade sword types.
package mods.flammpfeil.slashblade.item;

import java.util.EnumSet;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import net.minecraft.world.item.ItemStack;

public enum SwordType {
    NONE, EDGEFRAGMENT, BROKEN, ENCHANTED, BEWITCHED, SOULEATER, FIERCEREDGE, NOSCABBARD, SEALED;

    /** The state's sword types, plus ENCHANTED when the stack carries enchantments. */
    public static EnumSet<SwordType> from(ItemStack stack) {
        EnumSet<SwordType> types = stack.getCapability(ItemSlashBlade.BLADESTATE)
                .map(ISlashBladeState::getSwordTypes).orElse(EnumSet.noneOf(SwordType.class));
        if (stack.m_41793_()) types.add(ENCHANTED);
        return types;
    }
}
