// Stand-in for SlashBlade: Forge-bus events about a slash blade.
package mods.flammpfeil.slashblade.event;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class SlashBladeEvent extends Event {
    private final ItemStack blade;
    private final ISlashBladeState state;

    public SlashBladeEvent(ItemStack blade, ISlashBladeState state) {
        this.blade = blade;
        this.state = state;
    }

    public ItemStack getBlade() { return blade; }
    public ISlashBladeState getSlashBladeState() { return state; }

    @Cancelable
    public static class DoSlashEvent extends SlashBladeEvent {
        private final LivingEntity user;
        private final float roll, damage;
        private final boolean critical;

        public DoSlashEvent(ItemStack blade, ISlashBladeState state, LivingEntity user, float roll, boolean critical, float damage) {
            super(blade, state);
            this.user = user;
            this.roll = roll;
            this.critical = critical;
            this.damage = damage;
        }

        public LivingEntity getUser() { return user; }
        public float getRoll() { return roll; }
        public boolean isCritical() { return critical; }
        public float getDamage() { return damage; }
    }

    public static class UpdateEvent extends SlashBladeEvent {
        private final Entity entity;
        private final boolean selected;

        /**
         * Level and slot are taken but not stored, so this stub has no getters for them, while
         * SlashBlade's UpdateEvent keeps both and exposes them.
         */
        public UpdateEvent(ItemStack blade, ISlashBladeState state, Level level, Entity entity, int slot, boolean selected) {
            super(blade, state);
            this.entity = entity;
            this.selected = selected;
        }

        public Entity getEntity() { return entity; }
        public boolean isSelected() { return selected; }
    }

    @Cancelable
    public static class PerformSlashArtEvent extends SlashBladeEvent {
        private final LivingEntity entity;

        public PerformSlashArtEvent(ItemStack blade, ISlashBladeState state, LivingEntity entity) {
            super(blade, state);
            this.entity = entity;
        }

        public LivingEntity getEntity() { return entity; }
    }

    public static class SummonedSwordOnHitEntityEvent extends SlashBladeEvent {
        private final Entity owner, target;

        public SummonedSwordOnHitEntityEvent(ItemStack blade, ISlashBladeState state, Entity owner, Entity target) {
            super(blade, state);
            this.owner = owner;
            this.target = target;
        }

        public Entity getOwner() { return owner; }
        public Entity getTarget() { return target; }
    }
}
