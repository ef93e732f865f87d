/*
 * Declares the DaemonBlade configuration and builds it once, in the static initializer, into a
 * spec and a single instance whose final fields hold the value handles. The private constructor
 * gets its builder from configure and works through the sections in turn: it pushes a named table,
 * defines each key with its comment, default and bounds, then pops back out. Each field is a
 * handle rather than a number, so current values are read through it when needed. Leaf names such
 * as searchRadius, detonateCount and damageBoost repeat, and this works only because each sits
 * under a different pushed path.
 */
package com.lormetia.stellar_decay.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

/**
 * DaemonBlade 模块配置
 * 包含恶灵招式、斩绝线系统的所有可调参数
 */
@Mod.EventBusSubscriber
public class DaemonBladeConfig {

    /**
     * The handles in CONFIG return file values only after this spec has been bound to a loaded
     * config file; Forge refuses reads before that.
     */
    public static final ForgeConfigSpec CONFIG_SPEC;
    public static final DaemonBladeConfig CONFIG;

    static {
        // configure makes a fresh builder, runs the constructor against it, then builds the spec
        // from everything the constructor defined, so the constructor's push, define and pop calls
        // are the whole schema.
        Pair<DaemonBladeConfig, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(DaemonBladeConfig::new);
        CONFIG = pair.getLeft();
        CONFIG_SPEC = pair.getRight();
    }

    // ===== 解锁条件 =====

    public final ForgeConfigSpec.ConfigValue<String> soulChaseEntity;
    public final ForgeConfigSpec.ConfigValue<String> extremeHuntEntity;
    public final ForgeConfigSpec.ConfigValue<String> unrivaledEntity;

    // ===== 加成 =====

    public final ForgeConfigSpec.IntValue soulChaseBonus;
    public final ForgeConfigSpec.IntValue extremeHuntBonus;
    public final ForgeConfigSpec.IntValue unrivaledBonus;
    /**
     * Unlike the three unlock bonuses, which accept up to Integer.MAX_VALUE, this reach bonus is
     * capped at 20.
     */
    public final ForgeConfigSpec.IntValue nameRangeBonus;

    // ===== 投射物 =====

    public final ForgeConfigSpec.DoubleValue trackingShardDamage;
    /**
     * Each min/max pair here (speed, lifetime, count), and the radius pairs further down, is
     * checked only against its own bounds; nothing in the spec keeps a min at or below its max.
     */
    public final ForgeConfigSpec.DoubleValue trackingShardSpeedMin;
    public final ForgeConfigSpec.DoubleValue trackingShardSpeedMax;
    public final ForgeConfigSpec.IntValue trackingShardLifeTimeMin;
    public final ForgeConfigSpec.IntValue trackingShardLifeTimeMax;
    public final ForgeConfigSpec.IntValue trackingShardCountMin;
    public final ForgeConfigSpec.IntValue trackingShardCountMax;
    public final ForgeConfigSpec.IntValue directedShardDurabilityCost;
    public final ForgeConfigSpec.DoubleValue directedShardDamage;
    public final ForgeConfigSpec.DoubleValue phantomDriveDamage;
    public final ForgeConfigSpec.IntValue phantomDriveLifeTime;
    public final ForgeConfigSpec.IntValue divineDriveLifeTime;
    public final ForgeConfigSpec.DoubleValue divineDriveKnockBack;

    // ===== 千刃追月 =====

    public final ForgeConfigSpec.IntValue killFishSpawnCount;
    public final ForgeConfigSpec.DoubleValue killFishSpawnRadiusMin;
    public final ForgeConfigSpec.DoubleValue killFishSpawnRadiusMax;

    // ===== 千刃破 =====

    public final ForgeConfigSpec.IntValue breakAllSearchRadius;
    public final ForgeConfigSpec.IntValue breakAllBladeCount;
    public final ForgeConfigSpec.DoubleValue breakAllSphereRadiusMin;
    public final ForgeConfigSpec.DoubleValue breakAllSphereRadiusMax;

    // ===== 横扫千军 =====

    public final ForgeConfigSpec.IntValue shadowKillSearchRadius;
    public final ForgeConfigSpec.IntValue shadowKillCooldown;
    public final ForgeConfigSpec.DoubleValue shadowKillDamageMultiplier;

    // ===== 恶灵寄宿 =====

    public final ForgeConfigSpec.DoubleValue thousandHpThreshold;
    public final ForgeConfigSpec.DoubleValue thousandArmorMultiplier;
    public final ForgeConfigSpec.DoubleValue thousandDamageBoost;
    public final ForgeConfigSpec.DoubleValue thousandLifeSteal;
    public final ForgeConfigSpec.DoubleValue thousandHealMultiplier;

    // ===== 千刃碎破 =====

    public final ForgeConfigSpec.IntValue breakSearchRadius;
    public final ForgeConfigSpec.IntValue breakDetonateCount;

    // ===== 代号：柒 =====

    public final ForgeConfigSpec.DoubleValue nameSelfDmgMultiplier;
    public final ForgeConfigSpec.DoubleValue nameDamageBoost;
    public final ForgeConfigSpec.IntValue nameTeleportRadius;
    public final ForgeConfigSpec.IntValue nameAoeRadius;

    // ===== 碎刃无双 =====

    public final ForgeConfigSpec.IntValue noDualDurDoSlash;
    public final ForgeConfigSpec.IntValue noDualDurSummoned;
    public final ForgeConfigSpec.IntValue noDualKillRepair;

    // ===== 附魔 =====

    public final ForgeConfigSpec.DoubleValue enchSharpPerLevel;
    public final ForgeConfigSpec.DoubleValue enchPowerMultiplier;
    public final ForgeConfigSpec.DoubleValue enchSweepingPerLevel;
    public final ForgeConfigSpec.IntValue enchSweepingMaxLevel;

    // ===== 斩绝线 =====

    public final ForgeConfigSpec.ConfigValue<String> spiritDamageMode;
    public final ForgeConfigSpec.DoubleValue spiritHealthMultiplier;
    public final ForgeConfigSpec.DoubleValue spiritAtkMultiplier;
    public final ForgeConfigSpec.IntValue spiritDetonateCount;
    public final ForgeConfigSpec.ConfigValue<Boolean> spiritEnchantAffected;

    // ===== SeEvent =====

    public final ForgeConfigSpec.DoubleValue seMaxHpMulti;
    public final ForgeConfigSpec.DoubleValue seAtkMulti;

    private DaemonBladeConfig(ForgeConfigSpec.Builder builder) {
        // Every push must be matched by a pop before the next push, or the keys that follow end up
        // nested inside the previous table and their paths in the file change.
        builder.push("unlock_conditions");
        // define with a String default checks only the type, so any text is accepted, including an
        // id that names no entity; the documented default goes into the file when the key is
        // absent.
        soulChaseEntity = builder
                .comment("击杀该生物以解锁「追魂」恶灵之力。Kill this entity to unlock Soul Chase.",
                         "Default: minecraft:wither")
                .define("soulChase", "minecraft:wither");
        extremeHuntEntity = builder
                .comment("击杀该生物以解锁「极狩」恶灵之力。Kill this entity to unlock Extreme Hunt.",
                         "Default: minecraft:warden")
                .define("extremeHunt", "minecraft:warden");
        unrivaledEntity = builder
                .comment("击杀该生物以解锁「无双」恶灵之力。Kill this entity to unlock Unrivaled.",
                         "Default: minecraft:ender_dragon")
                .define("unrivaled", "minecraft:ender_dragon");
        builder.pop();

        builder.push("bonus");
        // The lower bound of 0 lets a bonus be turned off, but it can never be negative.
        soulChaseBonus = builder.comment("解锁「追魂」后攻击力加成。Base attack modifier bonus when Soul Chase is unlocked.",
                "Default: 5").defineInRange("R1", 5, 0, Integer.MAX_VALUE);
        extremeHuntBonus = builder.comment("解锁「极狩」后攻击力加成。Base attack modifier bonus when Extreme Hunt is unlocked.",
                "Default: 5").defineInRange("R2", 5, 0, Integer.MAX_VALUE);
        unrivaledBonus = builder.comment("解锁「无双」后攻击力加成。Base attack modifier bonus when Unrivaled is unlocked.",
                "Default: 5").defineInRange("R3", 5, 0, Integer.MAX_VALUE);
        nameRangeBonus = builder.comment("魔刀千刃 触及半径加成",
                "Default: 3").defineInRange("rangeBonus", 3, 0, 20);
        builder.pop();

        builder.push("projectile");
        trackingShardDamage = builder.comment("追踪碎刃基础伤害", "Default: 4.0")
                .defineInRange("trackingShardDamage", 4.0, 0.0, Double.MAX_VALUE);
        trackingShardSpeedMin = builder.comment("追踪碎刃最小速度", "Default: 1.2")
                .defineInRange("trackingShardSpeedMin", 1.2, 0.0, Double.MAX_VALUE);
        trackingShardSpeedMax = builder.comment("追踪碎刃最大速度", "Default: 1.8")
                .defineInRange("trackingShardSpeedMax", 1.8, 0.0, Double.MAX_VALUE);
        // The lifetime bounds start at 1 tick, so a shard cannot be set to expire on spawn.
        trackingShardLifeTimeMin = builder.comment("追踪碎刃最小寿命tick", "Default: 400")
                .defineInRange("trackingShardLifeTimeMin", 400, 1, Integer.MAX_VALUE);
        trackingShardLifeTimeMax = builder.comment("追踪碎刃最大寿命tick", "Default: 600")
                .defineInRange("trackingShardLifeTimeMax", 600, 1, Integer.MAX_VALUE);
        trackingShardCountMin = builder.comment("追踪碎刃最小生成数", "Default: 1")
                .defineInRange("trackingShardCountMin", 1, 1, 100);
        trackingShardCountMax = builder.comment("追踪碎刃最大生成数", "Default: 5")
                .defineInRange("trackingShardCountMax", 5, 1, 100);
        directedShardDurabilityCost = builder.comment("定向飞刃耐久消耗", "Default: 2")
                .defineInRange("directedShardDurabilityCost", 2, 0, 100);
        directedShardDamage = builder.comment("定向飞刃伤害", "Default: 2.0")
                .defineInRange("directedShardDamage", 2.0, 0.0, Double.MAX_VALUE);
        // This value is described as a multiplier, so the default of 1.0 leaves the phantom
        // blade's damage unchanged.
        phantomDriveDamage = builder.comment("代号：柒的幻影刃伤害倍率", "Default: 1.0")
                .defineInRange("phantomDriveDamage", 1.0, 0.0, Double.MAX_VALUE);
        phantomDriveLifeTime = builder.comment("代号：柒的幻影刃持续时间", "Default: 40")
                .defineInRange("phantomDriveLifeTime", 40, 1, 1000);
        divineDriveLifeTime = builder.comment("神锻至宝剑气寿命tick", "Default: 10")
                .defineInRange("divineDriveLifeTime", 10, 1, 1000);
        divineDriveKnockBack = builder.comment("神锻至宝剑气击退", "Default: 1.5")
                .defineInRange("divineDriveKnockBack", 1.5, 0.0, Double.MAX_VALUE);
        builder.pop();

        builder.push("sa_kill_fish");
        killFishSpawnCount = builder.comment("千刃追月生成母刃数", "Default: 30")
                .defineInRange("spawnCount", 30, 1, 2000);
        killFishSpawnRadiusMin = builder.comment("生成最小半径", "Default: 2.5")
                .defineInRange("spawnRadiusMin", 2.5, 0.0, Double.MAX_VALUE);
        killFishSpawnRadiusMax = builder.comment("生成最大半径", "Default: 5.5")
                .defineInRange("spawnRadiusMax", 5.5, 0.0, Double.MAX_VALUE);
        builder.pop();

        builder.push("sa_thousand_break_all");
        // The stored path is sa_thousand_break_all.searchRadius. It is separate from the
        // searchRadius keys in sa_thousand_shadow_kill and se_thousand_break, so each can be tuned
        // on its own.
        breakAllSearchRadius = builder.comment("千刃破索敌半径", "Default: 30")
                .defineInRange("searchRadius", 30, 1, 200);
        breakAllBladeCount = builder.comment("千刃破生成灵刃数", "Default: 30")
                .defineInRange("bladeCount", 30, 1, 2000);
        breakAllSphereRadiusMin = builder.comment("球体分布最小半径", "Default: 1.5")
                .defineInRange("sphereRadiusMin", 1.5, 0.0, Double.MAX_VALUE);
        breakAllSphereRadiusMax = builder.comment("球体分布最大半径", "Default: 3.5")
                .defineInRange("sphereRadiusMax", 3.5, 0.0, Double.MAX_VALUE);
        builder.pop();

        builder.push("sa_thousand_shadow_kill");
        shadowKillSearchRadius = builder.comment("横扫千军索敌范围", "Default: 50")
                .defineInRange("searchRadius", 50, 1, 500);
        // Per the comment, damage is attack times this value: attack 10 at the default 2.5 gives
        // 25.
        shadowKillDamageMultiplier = builder.comment("横扫千军伤害倍率(×攻击力)", "Default: 2.5")
                .defineInRange("damageMultiplier", 2.5, 0.0, Double.MAX_VALUE);
        // The key is spelled coolDown with a capital D; entries in the config file must match that
        // spelling exactly or they are not read.
        shadowKillCooldown = builder.comment("横扫千军物品冷却tick", "Default: 30")
                .defineInRange("coolDown", 30, 1, 1000);
        builder.pop();

        builder.push("se_thousand_blade");
        // The value is a fraction of max health kept within 0 to 1: with 20 max health and the
        // default 0.2, the effect triggers below 4.
        thousandHpThreshold = builder.comment("恶灵寄宿 HP < 此比例时触发", "Default: 0.2")
                .defineInRange("hpThreshold", 0.2, 0.0, 1.0);
        // The upper bound is 0, so only zero or negative values pass; the default of -10 is the
        // multiplier the comment gives for zeroing armor and toughness.
        thousandArmorMultiplier = builder.comment("恶灵寄宿 护甲/韧性归零乘区值", "Default: -10")
                .defineInRange("armorZeroMultiplier", -10.0, -Double.MAX_VALUE, 0.0);
        thousandDamageBoost = builder.comment("恶灵寄宿 伤害倍率", "Default: 2.0")
                .defineInRange("damageBoost", 2.0, 0.0, Double.MAX_VALUE);
        // With the default 0.01, dealing 100 damage heals 1; the 0 to 1 range keeps the heal at or
        // below the damage dealt.
        thousandLifeSteal = builder.comment("恶灵寄宿 吸血比例", "Default: 0.01")
                .defineInRange("lifeSteal", 0.01, 0.0, 1.0);
        // Per the comment, healing is converted to absorption at this rate: a heal of 3 at the
        // default 2.0 becomes 6 absorption.
        thousandHealMultiplier = builder.comment("恶灵寄宿 治疗转吸收倍率", "Default: 2.0")
                .defineInRange("healToAbsorptionMultiplier", 2.0, 0.0, Double.MAX_VALUE);
        builder.pop();

        builder.push("se_thousand_break");
        breakSearchRadius = builder.comment("千刃碎破 索敌/引爆检测范围", "Default: 16")
                .defineInRange("searchRadius", 16, 1, 200);
        // The minimum is 2, so a single orbiting blade can never meet the detonation threshold.
        breakDetonateCount = builder.comment("千刃碎破 环绕数量达到此值引爆", "Default: 6")
                .defineInRange("detonateCount", 6, 2, 100);
        builder.pop();

        builder.push("se_name_seven");
        // Per the comment, extra damage added to oneself on being hurt scales by this: a 4-damage
        // hit at the default 2.0 adds 8.
        nameSelfDmgMultiplier = builder.comment("代号：柒 受伤额外追加给自身伤害的倍率", "Default: 2.0")
                .defineInRange("selfDamageMultiplier", 2.0, 0.0, Double.MAX_VALUE);
        nameDamageBoost = builder.comment("代号：柒 增伤倍率", "Default: 2.5")
                .defineInRange("damageBoost", 2.5, 0.0, Double.MAX_VALUE);
        nameTeleportRadius = builder.comment("代号：柒 传送索敌范围", "Default: 16")
                .defineInRange("teleportSearchRadius", 16, 1, 200);
        nameAoeRadius = builder.comment("代号：柒 AOE半径", "Default: 3")
                .defineInRange("aoeRadius", 3, 1, 50);
        builder.pop();

        builder.push("se_no_dual_break");
        // All three durability values allow 0, which turns that cost or repair off.
        noDualDurDoSlash = builder.comment("碎刃无双 出刀消耗", "Default: 2")
                .defineInRange("durabilityCostDoSlash", 2, 0, 100);
        noDualDurSummoned = builder.comment("碎刃无双 幻影剑命中消耗", "Default: 2")
                .defineInRange("durabilityCostSummoned", 2, 0, 100);
        noDualKillRepair = builder.comment("碎刃无双 击杀修复量", "Default: 1")
                .defineInRange("killRepair", 1, 0, 100);
        builder.pop();

        builder.push("enchantment");
        // This is flat damage per level: Sharpness V at 1.25 adds 6.25.
        enchSharpPerLevel = builder.comment("每级锋给部分技能增加的固定伤害",
                        "Default: 1.25")
                .defineInRange("sharpnessPerLevel", 1.25, 0.0, Double.MAX_VALUE);
        // The multiplier is 1 + level × value: Power V at 0.1 gives 1.5.
        enchPowerMultiplier = builder.comment("每级力量给部分技能增加的独立乘区(1+level×此值)",
                        "Default: 0.1")
                .defineInRange("powerMultiplier", 0.1, 0.0, Double.MAX_VALUE);
        // AOE damage is own damage × level × value: 20 damage at Sweeping Edge III with 0.1 gives
        // 6.
        enchSweepingPerLevel = builder.comment("每级横扫之刃给部分技能增加的AOE比例(自身伤害×level×此值)",
                        "Default: 0.1")
                .defineInRange("sweepingPerLevel", 0.1, 0.0, Double.MAX_VALUE);
        // Per the comment, levels above this value count as this value: with the default 5, a
        // level 7 enchantment acts as 5.
        enchSweepingMaxLevel = builder.comment("横扫之刃最大有效等级", "Default: 5")
                .defineInRange("sweepingMaxLevel", 5, 1, 255);
        builder.pop();

        builder.push("broken_spirit");
        // The spec does not restrict this string, so values other than the documented health and
        // attack are still stored as written.
        spiritDamageMode = builder.comment("斩绝线伤害模式: health=基于生命, attack=基于攻击力",
                        "Default: health")
                .define("damageMode", "health");
        // In health mode, 20 max health at the default 2.0 gives 40 damage.
        spiritHealthMultiplier = builder.comment("health模式: 伤害=最大生命×此值", "Default: 2.0")
                .defineInRange("healthMultiplier", 2.0, 0.0, Double.MAX_VALUE);
        spiritAtkMultiplier = builder.comment("attack模式: 伤害=攻击力×此值", "Default: 2.0")
                .defineInRange("atkMultiplier", 2.0, 0.0, Double.MAX_VALUE);
        spiritDetonateCount = builder.comment("灵刃引爆环绕数阈值", "Default: 6")
                .defineInRange("detonateCount", 6, 2, 100);
        // define with a boolean default gives a ConfigValue<Boolean>; it is read the same way as
        // the BooleanValue used elsewhere.
        spiritEnchantAffected = builder.comment("是否受锋利/力量附魔加成(作用于斩绝线的最终伤害)",
                        "Default: true")
                .define("enchantmentAffected", true);
        builder.pop();

        builder.push("se_events");
        // Both bounds are open, so the sign sets the direction: the 0.5 default raises max health
        // and the -0.5 default below lowers attack.
        seMaxHpMulti = builder.comment("SeEvent 持有ThousandBreak时最大生命乘区加成", "Default: 0.5")
                .defineInRange("maxHpMultiplier", 0.5, -Double.MAX_VALUE, Double.MAX_VALUE);
        seAtkMulti = builder.comment("SeEvent 持有ThousandBreak时攻击力乘区减成", "Default: -0.5")
                .defineInRange("atkMultiplier", -0.5, -Double.MAX_VALUE, Double.MAX_VALUE);
        builder.pop();
    }
}
