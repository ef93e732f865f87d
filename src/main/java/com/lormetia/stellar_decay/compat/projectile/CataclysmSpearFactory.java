/*
 * Builds Cataclysm water spears that take their damage and speed from the shared Haruhikage
 * config. create only makes an owned spear with damage set and no velocity, so aim must be called
 * afterwards to send it toward the target. Whether the factory is available depends solely on the
 * useCataclysm config flag.
 */
package com.lormetia.stellar_decay.compat.projectile;

import com.lormetia.stellar_decay.config.HaruhikageConfig;
import com.github.L_Ender.cataclysm.entity.projectile.Water_Spear_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * 创建并瞄准 Cataclysm 的水矛投射物。
 *
 * 是否可用由配置开关决定。
 */
public class CataclysmSpearFactory implements ProjectileFactory {

    @Override
    public boolean isAvailable() {
        return HaruhikageConfig.CONFIG.useCataclysm.get();
    }

    @Override
    @Nullable
    public Entity create(LivingEntity owner, LivingEntity target) {
        // The target argument is unused here; the direction is set later in aim.
        Water_Spear_Entity spear = new Water_Spear_Entity(ModEntities.WATER_SPEAR.get(), owner.m_9236_());
        spear.m_5602_(owner);
        spear.setDamage(HaruhikageConfig.CONFIG.damage.get().floatValue());
        return spear;
    }

    @Override
    public void aim(Entity projectile, LivingEntity target) {
        // 朝目标身体中部飞行
        Vec3 dir = target.m_20182_()
                .m_82520_(0.0, target.m_20206_() * 0.5, 0.0)
                .m_82546_(projectile.m_20182_())
                .m_82541_();
        // The direction is scaled by the same speed setting that the Haruhikage projectile factory
        // uses.
        projectile.m_20256_(dir.m_82490_(HaruhikageConfig.CONFIG.speed.get()));
    }
}
