/*
 * Tests of the daemon blade's unlock capability and the modes it gates. Killing specific bosses
 * sets flags in IDaemonBladeCap and raises base attack. A type-maker press moves to the next
 * unlocked mode and rewrites the blade state: key, texture, colour, art and effects. The held
 * blade's attribute modifiers depend on slot and effects. Helpers read the capability, the saved
 * bladeState key and the attack multipliers straight off the stack.
 */
package com.lormetia.stellar_decay;

import static com.lormetia.stellar_decay.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lormetia.legendreliclib.lib.event.TypeMakerPressedEvent;
import com.lormetia.stellar_decay.capability.IDaemonBladeCap;
import com.lormetia.stellar_decay.regsitry.SDCapRegistry;
import java.util.List;
import java.util.Set;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class DaemonBladeTest {
    /**
     * The prefix of every mode's translation key; K + "soul_type" names the soul mode.
     */
    static final String K = "item.stellar_decay.thousand_blade_";

    /**
     * Gives null for a stack without the daemon capability, as spring_shadow shows below.
     */
    static IDaemonBladeCap cap(ItemStack s) { return s.getCapability(SDCapRegistry.DAEMON_BLADE_CAP).orElse(null); }
    static ISlashBladeState st(ItemStack s) { return ItemSlashBlade.stateOf(s); }
    static ResourceLocation rl(String p) { return Stellar_decay.prefix(p); }
    /**
     * Reads the key from the stack's bladeState tag, to prove the mode was written back to NBT as
     * well as to the live state.
     */
    static String saved(ItemStack s) { return s.m_41783_().m_128469_("bladeState").m_128461_("translationKey"); }
    static void press(ServerPlayer p) { MinecraftForge.EVENT_BUS.post(new TypeMakerPressedEvent(p)); }

    /**
     * Only MULTIPLY_TOTAL attack modifiers in the main hand are kept, so flat bonuses do not show
     * up.
     */
    static List<Double> atkMultipliers(ItemStack s) {
        return s.getAttributeModifiers(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .filter(m -> m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL).map(AttributeModifier::m_22218_).toList();
    }

    /**
     * Spawns the mob 2 blocks away and hits it for 1e6 with the player as source. The assertion
     * that it died ensures no unlock is checked after a mob survives.
     */
    static void kill(ServerLevel l, ServerPlayer p, EntityType<? extends LivingEntity> t) {
        LivingEntity m = spawn(l, t, 2, 0, 0);
        m.m_6469_(new DamageSource(DamageTypes.f_268464_, p, p), 1e6f);
        assertFalse(m.m_6084_());
    }

    @Test
    void capabilityStartsWithSpeedShadowAndSurvivesNbt() {
        ItemStack b = blade("thousand_blade_speed_type");
        IDaemonBladeCap c = cap(b);
        // The order in these lists is speed shadow, soul chase, extreme hunt, unrivaled.
        assertEquals(List.of(true, false, false, false), List.of(c.isSpeedShadow(), c.isSoulChase(), c.isExtremeHunt(), c.isUnrivaled()));
        c.setSpeedShadow(false);
        c.setSoulChase(true);
        c.setUnrivaled(true);
        // Round trip through save and load; the three changed flags must come back.
        IDaemonBladeCap r = cap(ItemStack.m_41712_(b.m_41739_(new CompoundTag())));
        assertEquals(List.of(false, true, false, true), List.of(r.isSpeedShadow(), r.isSoulChase(), r.isExtremeHunt(), r.isUnrivaled()));
        assertNull(cap(blade("spring_shadow")));
    }

    @Test
    void witherKillUnlocksSoulChaseOnce() {
        ServerLevel l = level();
        ItemStack b = blade("thousand_blade_speed_type");
        ServerPlayer p = player(l, b);
        float base = st(b).getBaseAttackModifier();
        kill(l, p, EntityType.ZOMBIE);
        assertFalse(cap(b).isSoulChase());
        // Only the wither unlocks soul chase; the zombie kill before it changed nothing.
        kill(l, p, EntityType.WITHER);
        assertTrue(cap(b).isSoulChase());
        // The unlock adds 5 to base attack, and a second wither kill adds nothing more.
        assertEquals(base + 5, st(b).getBaseAttackModifier(), 1e-6);
        kill(l, p, EntityType.WITHER);
        assertEquals(base + 5, st(b).getBaseAttackModifier(), 1e-6);
        assertFalse(cap(b).isExtremeHunt() || cap(b).isUnrivaled());
    }

    @Test
    void wardenAndDragonUnlockTheirOwnPowersOnce() {
        ServerLevel l = level();
        ItemStack b = blade("thousand_blade_speed_type");
        ServerPlayer p = player(l, b);
        float base = st(b).getBaseAttackModifier();
        kill(l, p, EntityType.WARDEN);
        kill(l, p, EntityType.WARDEN);
        // Two warden kills still leave only extreme hunt set.
        assertTrue(cap(b).isExtremeHunt());
        assertFalse(cap(b).isUnrivaled() || cap(b).isSoulChase());
        kill(l, p, EntityType.ENDER_DRAGON);
        assertTrue(cap(b).isUnrivaled());
        // After two warden kills and one dragon kill, base attack is up by 10 in total.
        assertEquals(base + 10, st(b).getBaseAttackModifier(), 1e-6);
    }

    @Test
    void hunterDefinitionComesWithLowerUnlocks() {
        ItemStack b = blade("thousand_blade_hunter_type");
        // The hunter definition starts with soul chase and extreme hunt but not unrivaled.
        assertTrue(cap(b).isSoulChase() && cap(b).isExtremeHunt());
        assertFalse(cap(b).isUnrivaled());
        assertEquals(K + "hunter_type", saved(b));
    }

    @Test
    void typeMakerSwitchesToTheNextUnlockedMode() {
        ServerLevel l = level();
        ItemStack b = blade("thousand_blade_speed_type");
        ServerPlayer p = player(l, b);
        // With nothing else unlocked, a press keeps the speed mode.
        press(p);
        assertEquals(K + "speed_type", st(b).getTranslationKey());
        cap(b).setSoulChase(true);
        press(p);
        ISlashBladeState s = st(b);
        assertEquals(K + "soul_type", s.getTranslationKey());
        // Switching to soul mode rewrites texture, colour code, slash art and both special
        // effects, and the key is saved to the tag.
        assertEquals(rl("model/thousand_blade/texture_1.png"), s.getTexture().orElseThrow());
        assertEquals(10592673, s.getColorCode());
        assertEquals(rl("thousand_shadow_kill"), s.getSlashArtsKey());
        assertEquals(Set.of(rl("name_seven"), rl("thousand_blades")), Set.copyOf(s.getSpecialEffects()));
        assertEquals(K + "soul_type", saved(b));
        ItemStack h = blade("thousand_blade_hunter_type");
        // With extreme hunt off, a press from the hunter mode wraps past the locked modes back to
        // speed.
        cap(h).setExtremeHunt(false);
        press(player(l, h));
        assertEquals(K + "speed_type", st(h).getTranslationKey());
    }

    @Test
    void modeCycleSkipsLockedModesAndWraps() {
        ServerLevel l = level();
        ItemStack b = blade("thousand_blade_speed_type");
        ServerPlayer p = player(l, b);
        // Soul chase is still locked, so the press skips the soul mode and lands on hunter.
        cap(b).setExtremeHunt(true);
        press(p);
        ISlashBladeState s = st(b);
        assertEquals(K + "hunter_type", s.getTranslationKey());
        assertEquals(rl("thousand_break_all"), s.getSlashArtsKey());
        assertEquals(Set.of(rl("thousand_blades"), rl("thousand_break")), Set.copyOf(s.getSpecialEffects()));
        cap(b).setSoulChase(true);
        cap(b).setUnrivaled(true);
        // With every flag set, the presses run un_dual, speed, soul, wrapping after un_dual.
        for (String m : new String[]{"un_dual_type", "speed_type", "soul_type"}) {
            press(p);
            assertEquals(K + m, st(b).getTranslationKey());
        }
    }

    @Test
    void mainHandDaemonBladeAddsReachAndThousandBreakScalesHealthAndAttack() {
        ServerLevel l = level();
        Attribute reach = ForgeMod.ENTITY_REACH.get();
        ServerPlayer p = player(l, blade("thousand_blade_speed_type"));
        // Holding a daemon blade in the main hand gives a reach of 6.
        assertEquals(6, p.m_21133_(reach), 1e-9);
        assertEquals(20, p.m_21233_(), 1e-6);
        ItemStack h = blade("thousand_blade_hunter_type");
        ServerPlayer q = player(l, h);
        // thousand_break raises max health from 20 to 30 and adds a -0.5 attack multiplier;
        // removing the effect drops both.
        assertEquals(30, q.m_21233_(), 1e-6);
        assertEquals(List.of(-0.5), atkMultipliers(h));
        st(h).removeSpecialEffect(rl("thousand_break"));
        assertEquals(List.of(), atkMultipliers(h));
        assertEquals(20, q.m_21233_(), 1e-6);
        // Reach is only given in the main hand.
        assertFalse(h.getAttributeModifiers(EquipmentSlot.OFFHAND).containsKey(reach));
    }
}
