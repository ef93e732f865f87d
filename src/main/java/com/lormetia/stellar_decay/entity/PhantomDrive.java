/*
 * Slash projectile whose hit damages a LivingEntity by getDamage() multiplied by the owner's
 * f_22281_ attribute value. The damage source is chosen by whether the owner is a player.
 */
package com.lormetia.stellar_decay.entity;

import mods.flammpfeil.slashblade.entity.EntityDrive;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class PhantomDrive extends EntityDrive {

    public PhantomDrive(EntityType<? extends EntityDrive> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (result.m_82443_() instanceof LivingEntity livingentity) {
            Entity owner = this.m_19749_();
            DamageSource damagesource = owner instanceof Player player
                    ? m_9236_().m_269111_().m_269075_(player)
                    : m_9236_().m_269111_().m_269333_(owner instanceof LivingEntity livingOwner ? livingOwner : null);
            livingentity.f_19802_ = 0;
            // Without a living owner no damage is dealt, though f_19802_ has already been reset.
            // For example, getDamage() of 4 and an attribute value of 7 give 28.
            if (owner instanceof LivingEntity livingOwnerEntity) {
                livingentity.m_6469_(damagesource, (float) ((float) getDamage() * livingOwnerEntity.m_21133_(Attributes.f_22281_)));
            }
        }
    }
}
