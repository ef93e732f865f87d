// Stand-in for SlashBlade: the baked blade item model; `user` is the entity currently being rendered with it.
package mods.flammpfeil.slashblade.client.renderer.model;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class BladeModel {
    public static @Nullable LivingEntity user;
    public final Item item;

    public BladeModel(Item item) {
        this.item = item;
    }
}
