/*
 * Builds the mod's own projectile, copying damage and speed from the shared config and its color
 * from the blade state of the owner's main-hand item. It stores the target's entity id instead of
 * setting a velocity. It keeps the interface's no-op aim, so steering is left to the entity
 * itself.
 */
package com.lormetia.stellar_decay.compat.projectile;

import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.HaruhikageConfig;
import com.lormetia.stellar_decay.entity.HaruhikageProjectile;
import com.lormetia.stellar_decay.regsitry.SDEntityRegistry;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 创建并配置本模组自有的 {@link HaruhikageProjectile} 投射物。
 */
public class HaruhikageProjectileFactory implements ProjectileFactory {

    /**
     * This is the only factory here whose availability does not depend on a config flag.
     */
    @Override
    public boolean isAvailable() {
        // 本模组自有实体始终可用
        return true;
    }

    @Override
    @Nullable
    public Entity create(LivingEntity owner, LivingEntity target) {
        HaruhikageProjectile hp = new HaruhikageProjectile(SDEntityRegistry.HARUHIKAGE_PROJECTILE.get(), owner.m_9236_());

        // 从配置和主手刀的状态中读取属性
        ISlashBladeState state = SlashBladeUtil.getState(owner.m_21205_());
        hp.setDamage(HaruhikageConfig.CONFIG.damage.get().floatValue());
        hp.setSpeed(HaruhikageConfig.CONFIG.speed.get().floatValue());
        hp.m_5602_(owner);
        hp.setColor(state.getColorCode());
        // The lifetime is a fixed 200, not read from config.
        hp.setLifetime(200f);

        // 设置追踪目标的实体 ID
        hp.setTargetId(target.m_19879_());

        // This method always returns a new instance, although the interface allows null.
        return hp;
    }
}
