// Stand-in for legendreliclib: blade-state helpers.
package com.lormetia.legendreliclib.lib.util.slashblade;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

public final class SlashBladeUtil {
    /** The stack's live blade state, or a new empty (detached) one when the stack has none. */
    public static ISlashBladeState getState(ItemStack stack) {
        ISlashBladeState state = stack.getCapability(ItemSlashBlade.BLADESTATE).orElse(null);
        return state != null ? state : new SlashBladeState();
    }

    public static boolean hasSpecialEffect(ItemStack stack, RegistryObject<SpecialEffect> effect) {
        return getState(stack).hasSpecialEffect(effect.getId());
    }
}
