/*
 * SDEntityRegistry registers seven "stellar_decay" entity types, all in MobCategory.MISC, through
 * one DeferredRegister. Each builder uses the same settings: m_20699_(0.5F, 0.5F), m_20702_(64)
 * and setUpdateInterval(1). setUpdateInterval(1) sends tracking updates every tick, which keeps
 * these fast-moving entities in step on clients.
 */
package com.lormetia.stellar_decay.regsitry;

import com.lormetia.stellar_decay.entity.BrokenSpiritBlade;
import com.lormetia.stellar_decay.entity.DirectedShardBlade;
import com.lormetia.stellar_decay.entity.HaruhikageProjectile;
import com.lormetia.stellar_decay.entity.KillFishShardBlade;
import com.lormetia.stellar_decay.entity.PhantomDrive;
import com.lormetia.stellar_decay.entity.TheSlashStringEntity;
import com.lormetia.stellar_decay.entity.TrackingShardBlade;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each entry's builder is a supplier, so entity classes are constructed as types only when the
 * registry event runs, and RegistryObject.get() is valid only after that point.
 */
public class SDEntityRegistry {
        /**
         * The full id passed to each m_20712_ call repeats "stellar_decay:" plus the name given to
         * register. When an entry is renamed or added, both strings must change together, or the
         * two ids will differ.
         */
        public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "stellar_decay");

        // 追踪剑气
        public static final RegistryObject<EntityType<TrackingShardBlade>> TRACKING_SHARD_BLADE =
                ENTITY_TYPES.register("tracking_shard_blade", () -> EntityType.Builder.<TrackingShardBlade>m_20704_(TrackingShardBlade::new, MobCategory.MISC)
                        .m_20699_(0.5F, 0.5F)
                        .m_20702_(64)
                        .setUpdateInterval(1)
                        .m_20712_("stellar_decay:tracking_shard_blade"));

        // 直线剑气
        public static final RegistryObject<EntityType<DirectedShardBlade>> DIRECTED_SHARD_BLADE =
                ENTITY_TYPES.register("directed_shard_blade", () -> EntityType.Builder.<DirectedShardBlade>m_20704_(DirectedShardBlade::new, MobCategory.MISC)
                        .m_20699_(0.5F, 0.5F)
                        .m_20702_(64)
                        .setUpdateInterval(1)
                        .m_20712_("stellar_decay:directed_shard_blade"));

        // 引力剑风
        public static final RegistryObject<EntityType<PhantomDrive>> PHANTOM_DRIVE =
                ENTITY_TYPES.register("phantom_drive", () -> EntityType.Builder.<PhantomDrive>m_20704_(PhantomDrive::new, MobCategory.MISC)
                        .m_20699_(0.5F, 0.5F)
                        .m_20702_(64)
                        .setUpdateInterval(1)
                        .m_20712_("stellar_decay:phantom_drive"));

        // 68转刀伞
        public static final RegistryObject<EntityType<KillFishShardBlade>> KILL_FISH_SHARD_BLADE =
                ENTITY_TYPES.register("kill_fish_shard_blade", () -> EntityType.Builder.<KillFishShardBlade>m_20704_(KillFishShardBlade::new, MobCategory.MISC)
                        .m_20699_(0.5F, 0.5F)
                        .m_20702_(64)
                        .setUpdateInterval(1)
                        .m_20712_("stellar_decay:kill_fish_shard_blade"));

        //千抜碎
        public static final RegistryObject<EntityType<BrokenSpiritBlade>> BROKEN_SPIRIT_BLADE =
                ENTITY_TYPES.register("broken_spirit_blade", () -> EntityType.Builder.<BrokenSpiritBlade>m_20704_(BrokenSpiritBlade::new, MobCategory.MISC)
                        .m_20699_(0.5F, 0.5F)
                        .m_20702_(64)
                        .setUpdateInterval(1)
                        .m_20712_("stellar_decay:broken_spirit_blade"));

        //春日景
        public static final RegistryObject<EntityType<HaruhikageProjectile>> HARUHIKAGE_PROJECTILE =
                ENTITY_TYPES.register("haruhikage_projectile", () -> EntityType.Builder.<HaruhikageProjectile>m_20704_(HaruhikageProjectile::new, MobCategory.MISC)
                        .m_20699_(0.5F, 0.5F)
                        .m_20702_(64)
                        .setUpdateInterval(1)
                        .m_20712_("stellar_decay:haruhikage_projectile"));

        //师之声
        public static final RegistryObject<EntityType<TheSlashStringEntity>> THE_SLASH_STRING =
                ENTITY_TYPES.register("the_slash_string", () -> EntityType.Builder.<TheSlashStringEntity>m_20704_(TheSlashStringEntity::new, MobCategory.MISC)
                        .m_20699_(0.5F, 0.5F)
                        .m_20702_(64)
                        .setUpdateInterval(1)
                        .m_20712_("stellar_decay:the_slash_string"));
}
