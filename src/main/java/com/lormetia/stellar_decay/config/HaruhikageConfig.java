/*
 * Declares the Haruhikage config as a single haruhikage table: a switch that picks which
 * projectile type to use, plus damage, speed and radius values. The spec and the instance holding
 * their handles are built once in the static initializer.
 */
package com.lormetia.stellar_decay.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 春日幻影剑（Haruhikage）配置
 */
@Mod.EventBusSubscriber
public class HaruhikageConfig {

    public static final ForgeConfigSpec CONFIG_SPEC;
    public static final HaruhikageConfig CONFIG;

    static {
        Pair<HaruhikageConfig, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(HaruhikageConfig::new);
        CONFIG = pair.getLeft();
        CONFIG_SPEC = pair.getRight();
    }

    // ===== 通用设置 =====

    /** 装灾变后是否使用灾变投射物。false=幻影剑投射物，true=灾变投射物 */
    public final ForgeConfigSpec.BooleanValue useCataclysm;

    // ===== 投射物 =====

    public final ForgeConfigSpec.DoubleValue damage;
    public final ForgeConfigSpec.DoubleValue speed;
    public final ForgeConfigSpec.IntValue searchRadius;

    private HaruhikageConfig(ForgeConfigSpec.Builder builder) {
        builder.push("haruhikage");

        // With the default true, the water_spear projectile is used when the Cataclysm mod is
        // installed; false keeps the phantom sword projectile.
        useCataclysm = builder.comment(
                "装灾变后使用灾变投射物（water_spear）否则用幻影剑投射物",
                "Default: true")
                .define("useCataclysm", true);

        damage = builder.comment("春日幻影剑伤害", "Default: 4.0")
                .defineInRange("damage", 4.0, 0.0, Double.MAX_VALUE);
        speed = builder.comment("春日幻影剑速度", "Default: 1.0")
                .defineInRange("speed", 1.0, 0.0, Double.MAX_VALUE);
        // One value sets both how far targets are searched and where projectiles spawn, so
        // changing it affects both, within 1 to 100.
        searchRadius = builder.comment("春日幻影剑索敌/生成半径", "Default: 7")
                .defineInRange("searchRadius", 7, 1, 100);

        builder.pop();
    }
}
