/*
 * Declares the Forge config spec for the wither blade's effects and keeps the value handles in
 * CONFIG, built the same way as the star config. The static block passes the private constructor
 * to ForgeConfigSpec.Builder.configure and splits the returned pair into the instance and the
 * spec. Three sections, opened by push and closed by pop, hold the keys: se_eat_soul,
 * se_kill_wither and se_wither_like_you.
 */
package com.lormetia.stellar_decay.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

@Mod.EventBusSubscriber
public class WitherBladeConfig {
    /** 噬魂 每层击杀数加成攻击力(MULTIPLY_BASE) */
    public final DoubleValue atkPerStack;

    /** 屈服 凋灵击杀数达到此值后增伤 */
    public final IntValue killThreshold;
    /** 屈服 增伤倍率 */
    public final DoubleValue killDamageMulti;

    /** 凋零的认可 生命低于此比例的1/10触发护盾 */
    public final IntValue witherHpThreshold;
    /** 凋零的认可 护盾持续tick */
    public final IntValue shieldTicks;
    /** 凋零的认可 护盾冷却tick */
    public final IntValue shieldCpTicks;

    public static final ForgeConfigSpec CONFIG_SPEC;
    public static final WitherBladeConfig CONFIG;

    private WitherBladeConfig(ForgeConfigSpec.Builder builder) {
        builder.push("se_eat_soul");
        // The value is a fraction per stack with no practical upper bound; at the default 0.005,
        // two hundred stacks add up to 1.0.
        this.atkPerStack = builder
                .comment("噬魂 每层击杀数攻击力加成(MULTIPLY_BASE)", "Default: 0.005")
                .defineInRange("atkPerStack",
                        0.005, 0.0, Double.MAX_VALUE);
        builder.pop();

        builder.push("se_kill_wither");
        this.killThreshold = builder
                .comment("屈服 凋灵击杀数达到此值后增伤", "Default: 50")
                .defineInRange("threshold",
                        50, 1, Integer.MAX_VALUE);
        this.killDamageMulti = builder
                .comment("屈服 增伤倍率", "Default: 2.0")
                .defineInRange("damageMultiplier",
                        2.0, 0.0, Double.MAX_VALUE);
        builder.pop();

        builder.push("se_wither_like_you");
        // According to its config text the value counts tenths of health, so the default 5 means
        // below half of max health, and the range 1..10 spans 10% to 100%.
        this.witherHpThreshold = builder
                .comment("凋零的认可 生命低于此比例的1/10触发护盾", "Default: 5")
                .defineInRange("hpThreshold",
                        5, 1, 10);
        this.shieldTicks = builder
                .comment("凋零的认可 护盾持续tick", "Default: 400")
                .defineInRange("shieldTicks",
                        400, 1, 100000);
        // At 20 ticks per second, the default 400-tick shield lasts twenty seconds and the
        // 2200-tick cooldown lasts 110 seconds.
        this.shieldCpTicks = builder
                .comment("凋零的认可 护盾冷却tick", "Default: 2200")
                .defineInRange("shieldCpTicks",
                        2200, 1, 100000);
        builder.pop();
    }

    static {
        // Both static finals are assigned together from one configure call, so the spec and the
        // handles can't drift apart.
        Pair<WitherBladeConfig, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(WitherBladeConfig::new);
        CONFIG = pair.getLeft();
        CONFIG_SPEC = pair.getRight();
    }
}
