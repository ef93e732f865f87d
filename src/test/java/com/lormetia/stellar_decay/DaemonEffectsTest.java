/*
 * Tests of the daemon blade's passive effects on a server level. The effects covered are one drive
 * per slash, the low-health thousand-blades boost and its armour modifiers, the name-seven damage
 * boost with self-recoil, and phantom drives with a move behind a mob. Damage is measured through
 * hit, which makes a fresh zombie take a 5-point hit from the player.
 */
package com.lormetia.stellar_decay;

import static com.lormetia.stellar_decay.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.entity.PhantomDrive;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class DaemonEffectsTest {
    /**
     * Fixed UUIDs looked up on the armour and toughness attributes; modifiers requires that both
     * are present or both are absent.
     */
    static final UUID ARMOR = UUID.nameUUIDFromBytes("ThousandBlade_ARMOR_UUID".getBytes());
    static final UUID TOUGH = UUID.nameUUIDFromBytes("ThousandBlade_TOUGHNESS_UUID".getBytes());

    static DamageSource src(LivingEntity p) { return new DamageSource(DamageTypes.f_268464_, p, p); }

    /**
     * Roll 30 is passed so the drive's roll can be checked against it.
     */
    static void slash(LivingEntity u, float dmg) {
        ItemStack b = u.m_21205_();
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent(b, ItemSlashBlade.stateOf(b), u, 30, false, dmg));
    }

    static <T> List<T> all(Level l, Class<T> c) {
        // Uses an exact class match, so subclasses such as PhantomDrive are counted only when
        // asked for by name.
        return l.getAllEntities().stream().filter(e -> e.getClass() == c).map(c::cast).toList();
    }

    static boolean modifiers(ServerPlayer p) {
        boolean a = p.m_21051_(Attributes.f_22284_).m_22111_(ARMOR) != null;
        assertEquals(a, p.m_21051_(Attributes.f_22285_).m_22111_(TOUGH) != null);
        return a;
    }

    /** Hurts a fresh zombie by 5 from the player; returns the damage it took. */
    static float hit(ServerLevel l, ServerPlayer p) {
        Zombie z = spawn(l, EntityType.ZOMBIE, 1, 0, 0);
        z.m_6469_(src(p), 5);
        // A zombie starts at 20 health, so 20 minus what is left is the damage dealt.
        return 20 - z.m_21223_();
    }

    @Test
    void divineRefineEdgeFiresOneDrivePerSlash() {
        ServerLevel l = level();
        ServerPlayer p = player(l, blade("thousand_blade_speed_type"));
        slash(p, 7);
        List<EntityDrive> d = all(l, EntityDrive.class);
        assertEquals(1, d.size());
        // The drive carries the slash damage 7 and the roll 30, and its owner is the player.
        assertEquals(7, d.get(0).getDamage(), 1e-6);
        assertEquals(30, d.get(0).getRotationRoll(), 1e-6);
        assertSame(p, d.get(0).m_19749_());
    }

    @Test
    void thousandBladesBelowThresholdBoostsAndShieldsAboveItNot() {
        ServerLevel l = level();
        ServerPlayer p = player(l, blade("thousand_blade_speed_type"));
        p.m_21153_(3);
        // At 3 health the 5-point hit deals 10 and leaves the player at 3.1 with no absorption.
        assertEquals(10, hit(l, p), 1e-4);
        assertEquals(3.1f, p.m_21223_(), 1e-6);
        assertEquals(0, p.m_6103_(), 1e-6);
        // Healing 1 at low health leaves health at 3.1 and gives 2 absorption instead.
        p.m_5634_(1);
        assertEquals(3.1f, p.m_21223_(), 1e-6);
        assertEquals(2, p.m_6103_(), 1e-5);
        tick(l, 1);
        // The armour modifiers appear only after a tick, and they go one tick after health rises
        // to 10.
        assertTrue(modifiers(p));
        p.m_21153_(10);
        tick(l, 1);
        assertFalse(modifiers(p));
        // Above the threshold the hit deals a plain 5, and healing 2 raises health to 12 while the
        // absorption stays 2.
        assertEquals(5, hit(l, p), 1e-4);
        p.m_5634_(2);
        assertEquals(12, p.m_21223_(), 1e-6);
        assertEquals(2, p.m_6103_(), 1e-5);
    }

    @Test
    void thousandBladesThresholdIsStrict() {
        // With threshold 0.5 and health exactly 10 of 20, neither the modifiers nor the heal
        // change applies, so the comparison is strict.
        with(DaemonBladeConfig.CONFIG.thousandHpThreshold, 0.5, () -> {
            ServerLevel l = level();
            ServerPlayer p = player(l, blade("thousand_blade_speed_type"));
            p.m_21153_(10);
            tick(l, 1);
            assertFalse(modifiers(p));
            assertEquals(5, hit(l, p), 1e-4);
            p.m_5634_(1);
            assertEquals(11, p.m_21223_(), 1e-6);
            assertEquals(0, p.m_6103_(), 1e-6);
        });
    }

    @Test
    void nameSevenBoostsDamageAndRecoilsOnceAsGenericKill() {
        ServerLevel l = level();
        List<Float> recoil = new ArrayList<>();
        ServerPlayer p = new ServerPlayer(l) {
            @Override
            public boolean m_6469_(DamageSource s, float a) {
                // Only self-sourced damage of type f_286979_ is collected, so the list holds just
                // the recoil.
                if (s.m_276093_(DamageTypes.f_286979_) && s.m_7639_() == this) recoil.add(a);
                return super.m_6469_(s, a);
            }
        };
        // f_36078_ is set to 30 before the hit; with it, the hit deals 12.5 and the recoil is 25,
        // twice that.
        p.f_36078_ = 30;
        p.m_8061_(EquipmentSlot.MAINHAND, blade("thousand_blade_soul_type"));
        l.m_7967_(p);
        assertEquals(12.5f, hit(l, p), 1e-4);
        assertEquals(List.of(25f), recoil);
    }

    @Test
    void nameSevenSlashSpawnsPhantomDrivesAndStrikesFromBehindAMob() {
        ServerLevel l = level();
        ServerPlayer p = player(l, blade("thousand_blade_soul_type"));
        // Max health and health are raised to 1e4 so the player stays alive through the slash.
        p.m_21051_(Attributes.f_22276_).m_22100_(1e4);
        p.m_21153_(1e4f);
        Zombie z = spawn(l, EntityType.ZOMBIE, 0, 0, -5);
        slash(p, 4);
        List<PhantomDrive> d = all(l, PhantomDrive.class);
        assertEquals(2, d.size());
        // The two drives have opposite, non-zero x velocities.
        assertEquals(0, d.get(0).m_20184_().f_82479_ + d.get(1).m_20184_().f_82479_, 1e-6);
        assertNotEquals(0, d.get(0).m_20184_().f_82479_, 1e-3);
        // With the zombie at z -5, the player ends at z -7, two blocks past it, with x unchanged.
        assertEquals(-7, p.m_20189_(), 1e-6);
        assertEquals(0, p.m_20185_(), 1e-6);
        assertTrue(z.m_21223_() < 20);
    }
}
