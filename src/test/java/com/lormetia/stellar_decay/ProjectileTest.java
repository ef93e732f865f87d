/*
 * Drives the mod's projectile entities in a test server level and checks their damage, movement,
 * targeting and saved data. Each test builds a level, a player and target mobs through shared
 * helpers, spawns projectiles with add, and then advances the world with until or tick before
 * reading target health. Most expected health values are exact, so spawn positions, attribute
 * values and tick counts all feed into the numbers. The last test round-trips each of seven
 * projectiles through its saved tag and checks that the owner and the target fields survive.
 */
package com.lormetia.stellar_decay;

import com.lormetia.stellar_decay.entity.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.BooleanSupplier;

import static com.lormetia.stellar_decay.DaemonArtsTest.*;
import static com.lormetia.stellar_decay.TestHost.*;
import static com.lormetia.stellar_decay.regsitry.SDEntityRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

class ProjectileTest {
    /**
     * Ticks at most 60 times and stops as soon as done holds, then asserts it, so a condition that
     * is never reached fails instead of hanging.
     */
    static void until(ServerLevel l, BooleanSupplier done) {
        for (int t = 0; t < 60 && !done.getAsBoolean(); t++) l.tick();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sets the position before adding the entity to the level, and returns it with its own type so
     * callers keep the concrete projectile.
     */
    static <T extends Entity> T add(ServerLevel l, T e, double x, double y, double z) {
        e.m_6034_(x, y, z);
        l.m_7967_(e);
        return e;
    }

    @Test
    void shardsHitThenReturnToOwner() {
        ServerLevel l = level();
        ServerPlayer p = player(l, ItemStack.f_41583_);
        LivingEntity w = spawn(l, EntityType.WARDEN, 6, 0, 0);
        Vec3 home = mid(p);
        TrackingShardBlade once = add(l, new TrackingShardBlade(TRACKING_SHARD_BLADE.get(), l, p), 0, 1, 0);
        // A shard left as constructed takes the warden from 500 to 495 and is removed; the next
        // one is set not dead first, so it keeps going and returns.
        until(l, once::m_213877_);
        assertEquals(495, w.m_21223_());
        TrackingShardBlade t = new TrackingShardBlade(TRACKING_SHARD_BLADE.get(), l, p);
        t.setDead(false);
        add(l, t, 0, 1, 0);
        until(l, t::isReturning);
        // Health at or below 490 means the second shard hit at least once before turning back.
        assertTrue(w.m_21223_() <= 490);
        until(l, t::m_213877_);
        // It must end within 2 blocks of the player's middle point, recorded before launch.
        assertTrue(t.m_20182_().m_82546_(home).m_82553_() < 2);
        float hp = w.m_21223_();
        DirectedShardBlade d = add(l, DirectedShardBlade.create(l, p, w, 0, 1, 0), 0, 1, 0);
        until(l, d::isReturning);
        // The directed shard deals 2 on the way out and nothing while returning, so health is
        // unchanged after it is removed.
        assertEquals(hp - 2, w.m_21223_());
        until(l, d::m_213877_);
        assertEquals(hp - 2, w.m_21223_());
        assertTrue(d.m_20182_().m_82546_(home).m_82553_() < 2);
    }

    @Test
    void drivesHitWhatTheyReach() {
        ServerLevel l = level();
        ServerPlayer p = player(l, ItemStack.f_41583_);
        // With attack set to 4, zombie a in the drive's path loses 12, target b loses exactly the
        // homing shot's 4, c at the origin loses 1 plus 3 from the strings, and the player takes
        // nothing from its own projectiles.
        p.m_21051_(Attributes.f_22281_).m_22100_(4);
        LivingEntity a = spawn(l, EntityType.ZOMBIE, 5, 0, 0), b = spawn(l, EntityType.ZOMBIE, 0, 0, 5), c = spawn(l, EntityType.ZOMBIE, 0, 0, 0);
        PhantomDrive pd = new PhantomDrive(PHANTOM_DRIVE.get(), l);
        pd.m_5602_(p);
        pd.setDamage(3);
        pd.m_6686_(1, 0, 0, 1, 0);
        add(l, pd, 0, 1, 0);
        HaruhikageProjectile h = new HaruhikageProjectile(HARUHIKAGE_PROJECTILE.get(), l);
        h.m_5602_(p);
        h.setDamage(4);
        h.setLifetime(100);
        h.setTargetId(b.m_19879_());
        add(l, h, 0, 1, 1);
        TheSlashStringEntity once = new TheSlashStringEntity(THE_SLASH_STRING.get(), l), every = new TheSlashStringEntity(THE_SLASH_STRING.get(), l);
        for (TheSlashStringEntity s : List.of(once, every)) {
            s.m_5602_(p);
            s.setDamage(1);
            s.setLifetime(4);
            add(l, s, 0, 1, 0);
        }
        // Only every is switched to all-time damage, after being added; once keeps its default.
        every.setAllTimeDamage(true);
        // Waits for the homing shot, the drive and the all-time string to be removed; once is not
        // waited on.
        until(l, () -> h.m_213877_() && pd.m_213877_() && every.m_213877_());
        assertEquals(20 - 12, a.m_21223_());
        assertEquals(20 - 4, b.m_21223_());
        assertEquals(20 - 1 - 3, c.m_21223_());
        assertEquals(20, p.m_21223_());
        HaruhikageProjectile lost = add(l, new HaruhikageProjectile(HARUHIKAGE_PROJECTILE.get(), l), 0, 1, 1);
        lost.setTargetId(b.m_19879_());
        // Once its target is removed, a homing shot discards itself on the next tick.
        b.m_142687_(Entity.RemovalReason.KILLED);
        l.tick();
        assertTrue(lost.m_213877_());
    }

    @Test
    void spiritBladeOrbitsRetargetsAndEnds() {
        ServerLevel l = level();
        ServerPlayer p = player(l, ItemStack.f_41583_);
        LivingEntity a = spawn(l, EntityType.WARDEN, 5, 0, 0), b = spawn(l, EntityType.WARDEN, 9, 0, 0);
        BrokenSpiritBlade s = add(l, BrokenSpiritBlade.create(l, p, a), 0, 1.6, 0);
        // State 1 is reached after the first strike, which leaves the warden at 499.
        until(l, () -> s.getState() == 1);
        assertEquals(499, a.m_21223_());
        for (LivingEntity e : List.of(a, b)) {
            tick(l, 3);
            Vec3 off = s.m_20182_().m_82546_(mid(e));
            // While orbiting, the blade stays 1.2 blocks from the target's middle horizontally and
            // within 0.3 vertically; after a is killed the same holds around b, which shows it
            // retargets.
            assertEquals(1.2, Math.hypot(off.f_82479_, off.f_82481_), 1e-6);
            assertTrue(Math.abs(off.f_82480_) <= 0.3);
            a.m_142687_(Entity.RemovalReason.KILLED);
        }
        assertEquals(b.m_19879_(), s.getTargetId());
        b.m_142687_(Entity.RemovalReason.KILLED);
        l.tick();
        // With no target left, the blade removes itself on the next tick.
        assertTrue(s.m_213877_());
    }

    @Test
    void killFishMasterRampsFiveHitsThenBreedHunts() {
        ServerLevel l = level();
        ServerPlayer p = player(l, ItemStack.f_41583_);
        p.m_21051_(Attributes.f_22281_).m_22100_(30);
        LivingEntity w = spawn(l, EntityType.WARDEN, 6, 0, 0);
        KillFishShardBlade m = add(l, KillFishShardBlade.createMaster(l, p), 0, 1, 0);
        float d = m.getDamage();
        // With attack set to 30, the master reports damage 3.
        assertEquals(3, d, 1e-5);
        until(l, m::m_213877_);
        // The master lands seven hits of its own damage before removal: 500 - 3 * 7 = 479.
        assertEquals(500 - d * 7, w.m_21223_(), 1e-3);
        List<KillFishShardBlade> ks = all(l, KillFishShardBlade.class);
        // The master leaves 20 shards, all hunting; role 1 shards carry 0.6 of the master's damage
        // (1.8) and the others 0.24 (0.72).
        assertEquals(20, ks.size());
        for (KillFishShardBlade k : ks) {
            assertTrue(k.isHunting());
            assertEquals(k.getRole() == 1 ? d * 0.6 : d * 0.24, k.getDamage(), 1e-5);
        }
        tick(l, 40);
        // The hunting shards keep damaging the warden over the next 40 ticks.
        assertTrue(w.m_21223_() < 500 - d * 7);
    }

    @Test
    void enchantmentsAddSharpnessThenMultiplyPower() {
        ServerLevel l = level();
        ItemStack sw = blade("thousand_blade_speed_type");
        sw.m_41663_(Enchantments.f_44977_, 2);
        sw.m_41663_(Enchantments.f_44988_, 3);
        ServerPlayer p = player(l, sw);
        LivingEntity w = spawn(l, EntityType.WARDEN, 6, 0, 0);
        add(l, BrokenSpiritBlade.create(l, p, w), 6, 1, 0).explodeAndSpawnStrings();
        l.tick();
        // The strings from the exploding spirit blade cost (m_21233_ of the player * 2 + 2.5) *
        // 1.3; the later shards' base 4.5 and 7.5 are scaled by the same 1.3, so the flat bonus is
        // added before the factor.
        float hp = 500 - (p.m_21233_() * 2 + 2.5f) * 1.3f;
        assertEquals(hp, w.m_21223_(), 1e-3);
        add(l, DirectedShardBlade.create(l, p, w, 6, 1, 0), 6, 1, 0);
        l.tick();
        // hp keeps the running total for the tracking shard's check below.
        assertEquals(hp -= 4.5f * 1.3f, w.m_21223_(), 1e-3);
        add(l, new TrackingShardBlade(TRACKING_SHARD_BLADE.get(), l, p), 6, 1, 0);
        tick(l, 3);
        assertEquals(hp - 7.5f * 1.3f, w.m_21223_(), 1e-3);
    }

    @Test
    void everyProjectileKeepsItsFieldsThroughNbt() {
        ServerLevel l = level();
        ServerPlayer p = player(l, ItemStack.f_41583_);
        LivingEntity z = spawn(l, EntityType.ZOMBIE, 5, 0, 0);
        TrackingShardBlade t = add(l, new TrackingShardBlade(TRACKING_SHARD_BLADE.get(), l, p), 1, 2, 3);
        t.setDead(false);
        t.setDamage(7);
        t.setReturning(true);
        t.setLifeTime(77);
        t.setDamageType(2);
        t.setColor(5);
        DirectedShardBlade d = add(l, DirectedShardBlade.create(l, p, z, 1, 2, 3), 1, 2, 3);
        PhantomDrive pd = add(l, new PhantomDrive(PHANTOM_DRIVE.get(), l), 1, 2, 3);
        KillFishShardBlade k = add(l, KillFishShardBlade.createMaster(l, p), 1, 2, 3);
        k.setRole(2);
        k.setHunting(true);
        k.setDamage(9);
        BrokenSpiritBlade b = add(l, BrokenSpiritBlade.create(l, p, z), 1, 2, 3);
        b.setState(1);
        b.setColor(6);
        TheSlashStringEntity s = add(l, new TheSlashStringEntity(THE_SLASH_STRING.get(), l), 1, 2, 3);
        s.setAllTimeDamage(true);
        HaruhikageProjectile h = add(l, new HaruhikageProjectile(HARUHIKAGE_PROJECTILE.get(), l), 1, 2, 3);
        h.setTargetId(z.m_19879_());
        // Each projectile is saved, loaded into a new entity of the same type and saved again; the
        // two tags must match and the copy must resolve the very same owner.
        for (Projectile e : List.of(t, d, pd, k, b, s, h)) {
            e.m_5602_(p);
            // Drive subclasses also get damage and colour, so those shared fields go through the
            // round trip.
            if (e instanceof mods.flammpfeil.slashblade.entity.EntityDrive dr) {
                dr.setDamage(8);
                dr.setColor(4);
            }
            CompoundTag tag = e.m_20240_(new CompoundTag());
            Projectile c = (Projectile) e.m_6095_().m_20615_(l);
            c.m_20258_(tag);
            assertEquals(tag, c.m_20240_(new CompoundTag()), e.getClass().getSimpleName());
            assertSame(p, c.m_19749_());
        }
        // Target fields are saved under the keys targetId and haruhikageTarget and must hold z's
        // identifier.
        assertEquals(z.m_20148_(), tagOf(d).m_128342_("targetId"));
        assertEquals(z.m_20148_(), tagOf(h).m_128342_("haruhikageTarget"));
        assertEquals(z.m_20148_(), tagOf(b).m_128342_("targetId"));
        assertTrue(tagOf(s).m_128471_("allTimeDamage") && tagOf(t).m_128441_("motionProfile"));
    }

    static CompoundTag tagOf(Entity e) {
        return e.m_20240_(new CompoundTag());
    }
}
