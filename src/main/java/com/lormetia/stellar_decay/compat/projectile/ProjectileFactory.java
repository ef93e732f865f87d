package com.lormetia.stellar_decay.compat.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 投射物工厂接口 — 创建对应的投射物。
 */
public interface ProjectileFactory {

    /** 检查创建条件是否满足。 */
    boolean isAvailable();

    /**
     * 创建投射物实体。
     *
     * @param shooter 发射者
     * @param target  目标实体（可用于追踪等特殊投射物）
     * @return 投射物实例，或 null 表示创建失败
     */
    @Nullable
    Entity create(LivingEntity shooter, LivingEntity target);

    /**
     * 将投射物瞄准至目标 — 默认不做任何处理。
     *
     * @param projectile 已创建的投射物
     * @param target     瞄准目标
     */
    default void aim(Entity projectile, LivingEntity target) {
        // 默认行为：不主动瞄准，投射物由实体自身逻辑控制
    }
}
