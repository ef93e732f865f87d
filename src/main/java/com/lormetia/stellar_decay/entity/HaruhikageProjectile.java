/*
 * Extends the slash projectile so that, where f_46443_ is false, it steers toward one entity held
 * by a numeric id, hits it once when close enough and then removes itself. With no target it keeps
 * only the parent behaviour until the age limit. Save and load turn that id into a stored UUID and
 * back.
 */
package com.lormetia.stellar_decay.entity;

import com.lormetia.stellar_decay.config.HaruhikageConfig;

import mods.flammpfeil.slashblade.entity.EntityDrive;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 追踪目标的斩击气：接近目标时造成伤害并移除。
 */
public class HaruhikageProjectile extends EntityDrive {

    /**
     * Zero means no target, so homing is skipped; m_7378_ sets -1 when the saved target cannot be
     * found again.
     */
    private int targetId;

    public HaruhikageProjectile(EntityType<? extends EntityDrive> type, Level level) {
        super(type, level);
    }

    public void setTargetId(int id) {
        this.targetId = id;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) return;

        // The age check runs before the target check, so projectiles without a target are also
        // removed once f_19797_ passes 200.
        if (this.f_19797_ > 200) {
            this.m_146870_();
            return;
        }

        if (targetId == 0) return;
        Entity tgt = this.m_9236_().m_6815_(targetId);

        if (tgt instanceof LivingEntity liv && liv.m_6084_()) {
            // Below the 3.0 threshold the hit is applied and the projectile removed at once, so it
            // cannot strike the same target twice.
            if (this.m_20280_(liv) < 3.0D) {
                this.m_5790_(new EntityHitResult(liv));
                this.m_146870_();
                return;
            }

            // Aims half of m_20206_ above the target's position, so a value of 1.8 aims 0.9 up.
            // The direction is scaled by the configured speed and replaces the motion on each
            // call, so the path bends as the target moves.
            Vec3 pos = liv.m_20182_().m_82520_(0, liv.m_20206_() * 0.5D, 0);
            Vec3 diff = pos.m_82546_(this.m_20182_()).m_82541_();

            this.m_20256_(diff.m_82490_(HaruhikageConfig.CONFIG.speed.get()));
        } else {
            // A target that is not found (including id -1), is not a LivingEntity or fails m_6084_
            // removes the projectile.
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (result.m_82443_() instanceof LivingEntity livingentity) {
            Entity owner = this.m_19749_();
            // Player owners get one damage source; any other owner gets the other kind, built with
            // the owner if it is living and with null otherwise.
            DamageSource damagesource = owner instanceof Player player
                    ? m_9236_().m_269111_().m_269075_(player)
                    : m_9236_().m_269111_().m_269333_(owner instanceof LivingEntity livingOwner ? livingOwner : null);
            livingentity.f_19802_ = 0;
            livingentity.m_6469_(damagesource, (float) getDamage());
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Runtime ids change on reload, so the target is saved by UUID and found again by it, and
        // homing resumes after a reload.
        Entity tgt = this.m_9236_().m_6815_(this.targetId);
        // Nothing is written when the id no longer resolves, so after a reload targetId stays 0
        // and the projectile flies without homing.
        if (tgt != null) tag.m_128362_("haruhikageTarget", tgt.m_20148_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("haruhikageTarget")) {
            Entity tgt = this.m_9236_() instanceof ServerLevel server ? server.m_8791_(tag.m_128342_("haruhikageTarget")) : null;
            // A target that is not found gives -1, a missing target, so the projectile is removed.
            this.targetId = tgt == null ? -1 : tgt.m_19879_();
        }
    }
}
