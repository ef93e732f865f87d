/*
 * Builds one Forge config spec for the star blade's tunable numbers and keeps the value handles
 * that other code reads. The static block passes the private constructor to
 * ForgeConfigSpec.Builder.configure, which hands it a builder, lets it store each defineInRange
 * handle in a final field, and then builds the spec. The instance and the spec are published
 * together as CONFIG and CONFIG_SPEC. Matched push and pop calls split the keys into five named
 * sections.
 */
package com.lormetia.stellar_decay.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

@Mod.EventBusSubscriber
public class StarDreamConfig {
    /** 群星之引 */
    public final IntValue starStackAdd;
    /**
     * The range sets 0.0 as the lower bound and no practical upper bound, so a value of 0.0
     * removes the per-stack bonus.
     */
    public final DoubleValue starStackMulti;

    public final DoubleValue starHpThreshold;
    /**
     * This probability and the one below are held to 0.0..1.0 by their ranges; the default 0.01 is
     * one chance in a hundred.
     */
    public final DoubleValue starExecuteChance;

    public final DoubleValue starSecondChance;

    /** 星辰·零 */
    public final IntValue starTriggerAmp;
    /**
     * Counted in ticks; the default 200 is ten seconds at the game's 20 ticks per second.
     */
    public final IntValue starEffectDur;
    public final IntValue starExplosionRadius;
    public final IntValue starParticleCount;

    /**
     * Its config text gives the blast as the target's max health times this value, so at the
     * default 0.01 a target with 200 max health takes 2.
     */
    public final DoubleValue starDamageMulti;


    // ========== 星辰护佑  ==========
    /** 药水效果持续时间  */
    public final IntValue buffDuration;
    /** 夜间夜视等级 */
    public final IntValue nightVisionLevel;
    /** 夜间速度等级 */
    public final IntValue nightSpeedLevel;
    /** 夜间抗性等级  */
    public final IntValue nightResistanceLevel;
    /** 夜间再生等级 */
    public final IntValue nightRegenLevel;
    /** 白天力量等级 */
    public final IntValue dayStrengthLevel;
    /** 白天抗性等级 */
    public final IntValue dayResistanceLevel;



    // ========== 星闪 SA 幻刃配置 ==========
    /** 幻刃发射次数 */
    public final IntValue trustSlashCount;
    /** 每把幻刃的存活时长 */
    public final IntValue trustSlashLifetime;
    /** 幻刃伤害倍率 */
    public final DoubleValue trustSlashDamage;



    /**
     * Forge's config value handles refuse get() until the config is loaded, so this spec has to be
     * registered with Forge before any handle in CONFIG is read.
     */
    public static final ForgeConfigSpec CONFIG_SPEC;
    public static final StarDreamConfig CONFIG;

    private StarDreamConfig(ForgeConfigSpec.Builder builder) {
        // Each push opens a named section and its matching pop closes it; if a pop were missing,
        // every later section would nest inside this one.
        builder.push("se_star_spath");
        // defineInRange records the default, the minimum and the maximum in that order; the two
        // comment strings are written above the key in the config file.
        this.starStackAdd = builder
                .comment("群星之引 每次命中叠加层数", "Default: 1")
                .defineInRange("stackAddAmount",
                        1, 1, 100);
        this.starStackMulti = builder
                .comment("群星之引 每层增伤比例", "Default: 0.1")
                .defineInRange("stackMultiplier",
                        0.1, 0.0, Double.MAX_VALUE);
        builder.pop();

        builder.push("se_star_break");
        this.starHpThreshold = builder
                .comment("星河爆漩 目标HP低于此比例可触发", "Default: 0.1")
                .defineInRange("hpThreshold",
                        0.1, 0.0, 1.0);
        this.starExecuteChance = builder
                .comment("星河爆漩 即死概率", "Default: 0.01")
                .defineInRange("executeChance",
                        0.01, 0.0, 1.0);
        this.starSecondChance = builder
                .comment("星河爆漩 即死后二次判定概率", "Default: 0.5")
                .defineInRange("secondChance",
                        0.5, 0.0, 1.0);
        builder.pop();

        builder.push("se_star_sbig_break");
        this.starTriggerAmp = builder
                .comment("星辰·零 星尘层数达到此值触发", "Default: 10")
                .defineInRange("triggerAmplifier",
                        10, 1, 100);
        this.starEffectDur = builder
                .comment("星辰·零 星尘效果持续tick", "Default: 200")
                .defineInRange("effectDuration",
                        200, 1, 10000);
        this.starExplosionRadius = builder
                .comment("星辰·零 爆炸半径", "Default: 5")
                .defineInRange("explosionRadius",
                        5, 1, 100);
        this.starDamageMulti = builder
                .comment("星辰·零 爆炸伤害=目标最大生命×此值", "Default: 0.01")
                .defineInRange("damageMultiplier",
                        0.01, 0.0, Double.MAX_VALUE);
        this.starParticleCount = builder
                .comment("星辰·零 爆炸粒子数", "Default: 30")
                .defineInRange("particleCount",
                        30, 1, 200);
        builder.pop();

        builder.push("se_stars_son");

        // Counted in ticks; the default 300 is fifteen seconds.
        this.buffDuration = builder
                .comment("星辰护佑 药水效果持续tick", "Default: 300")
                .defineInRange("buffDuration",
                        300, 1, 10000);
        this.nightVisionLevel = builder
                .comment("星辰护佑 夜间夜视等级", "Default: 3")
                .defineInRange("nightVisionLevel",
                        1, 1, 255);
        this.nightSpeedLevel = builder
                .comment("星辰护佑 夜间速度等级", "Default: 3")
                .defineInRange("nightSpeedLevel",
                        1, 1, 255);
        this.nightResistanceLevel = builder
                .comment("星辰护佑 夜间抗性等级", "Default: 3")
                .defineInRange("nightResistanceLevel",
                        1, 1, 255);
        this.nightRegenLevel = builder
                .comment("星辰护佑 夜间再生等级", "Default: 1")
                .defineInRange("nightRegenLevel",
                        1, 1, 255);

        this.dayStrengthLevel = builder
                .comment("星辰护佑 白天力量等级", "Default: 3")
                .defineInRange("dayStrengthLevel",
                        1, 1, 255);
        this.dayResistanceLevel = builder
                .comment("星辰护佑 白天抗性等级", "Default: 3")
                .defineInRange("dayResistanceLevel",
                        1, 1, 255);

        builder.pop();


        // Holds the slash art settings: the count and the lifetime are integers limited to 1..200
        // and 1..1000, and the damage is a multiplier that defaults to 1.0.
        builder.push("sa_trust_stars");

        this.trustSlashCount = builder
                .comment("星闪SA 幻刃发射次数", "Default: 15")
                .defineInRange("slashCount",
                        15, 1, 200);
        this.trustSlashLifetime = builder
                .comment("星闪SA 幻刃存活时长", "Default: 20")
                .defineInRange("slashLifetime",
                        20, 1, 1000);
        this.trustSlashDamage = builder
                .comment("星闪SA 幻刃伤害倍率", "Default: 1.0")
                .defineInRange("slashDamage",
                        1.0, 0.0, Double.MAX_VALUE);

        builder.pop();
    }

    static {
        // configure first calls the constructor with a fresh builder and then builds the spec from
        // what that call defined, so CONFIG and CONFIG_SPEC always describe the same keys.
        Pair<StarDreamConfig, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(StarDreamConfig::new);
        CONFIG = pair.getLeft();
        CONFIG_SPEC = pair.getRight();
    }
}
