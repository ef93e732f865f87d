package com.lormetia.stellar_decay.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mods.flammpfeil.slashblade.entity.EntityDrive;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * 斩绝线：BrokenSpiritBlade 引爆时生成。存活期间伤害触碰到的生物（主人除外），
 * allTimeDamage 为 false 时每个生物只受一次，为 true 时停留的每个 tick 都受伤害；寿命到后移除。
 */
public class TheSlashStringEntity extends EntityDrive {

    private boolean allTimeDamage = false;
    // Entity ids already hit; only read while allTimeDamage is false.
    private final Set<Integer> hitEntities = new HashSet<>();

    public TheSlashStringEntity(EntityType<? extends TheSlashStringEntity> type, Level level) {
        super(type, level);
    }

    public void setAllTimeDamage(boolean allTimeDamage) {
        this.allTimeDamage = allTimeDamage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_ || this.m_213877_()) return;

        Entity owner = this.m_19749_();
        List<LivingEntity> touched = this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_(),
                e -> e != owner && e.m_6084_());
        for (LivingEntity livingentity : touched) {
            if (this.allTimeDamage || this.hitEntities.add(livingentity.m_19879_())) {
                hurt(livingentity);
            }
        }
    }

    /**
     * Hits are dealt from m_8119_, so a hit reported by the inherited flight does nothing extra.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
    }

    // The drive's own hit, after clearing the target's hurt cooldown so every tick counts.
    private void hurt(LivingEntity livingentity) {
        livingentity.f_19802_ = 0;
        super.m_5790_(new EntityHitResult(livingentity));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("allTimeDamage", this.allTimeDamage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.allTimeDamage = tag.m_128471_("allTimeDamage");
    }
}
