/*
 * Tests the wither-related effects of the "pig_fox" blade from start to end. JUnit makes a new
 * instance for each test, so every test gets a new level, a level-30 player holding a newly built
 * blade, and a zombie two blocks away. Results are read from the blade's "relicstack" counters,
 * from the attack modifier the blade reports, and from the amount left on a LivingHurtEvent after
 * the Forge bus listeners run.
 */
package com.lormetia.stellar_decay;

import static com.lormetia.stellar_decay.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;

class WitherBladeTest {
    /**
     * Full key as stored inside "relicstack"; the migration test also writes it at the tag root.
     */
    static final String KILLS = "stellar_decay:kill_wither_count_Stacks";
    ServerLevel level = level();
    ItemStack blade = blade("pig_fox");
    ServerPlayer player = player(level, blade);
    Zombie zombie = spawn(level, EntityType.ZOMBIE, 2, 0, 0);

    /**
     * A missing compound or int reads as empty or 0, so an untouched counter gives 0.
     */
    int stack(String key) { return blade.m_41784_().m_128469_("relicstack").m_128451_("stellar_decay:" + key + "_Stacks"); }

    /**
     * The compound is written back with put because, when absent, the read returns a new compound
     * that is not attached to the tag.
     */
    void setKills(int n) {
        CompoundTag t = blade.m_41784_().m_128469_("relicstack");
        t.m_128405_(KILLS, n);
        blade.m_41784_().m_128365_("relicstack", t);
    }

    /**
     * Sums only the modifiers whose UUID is built from "tianshu2", and asserts each one is
     * MULTIPLY_BASE; one kill gives 0.005, so 40 kills give 0.2.
     */
    double atkBonus() {
        return blade.getAttributeModifiers(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream()
                .filter(m -> m.m_22209_().equals(UUID.nameUUIDFromBytes("tianshu2".getBytes())))
                .peek(m -> assertEquals(AttributeModifier.Operation.MULTIPLY_BASE, m.m_22217_()))
                .mapToDouble(AttributeModifier::m_22218_).sum();
    }

    /**
     * Posts the event without applying damage, so health stays the same; the result is the amount
     * after every listener has run.
     */
    float hurt(LivingEntity target, LivingEntity by, float amount) {
        LivingHurtEvent e = new LivingHurtEvent(target, level.m_269111_().m_269333_(by), amount);
        MinecraftForge.EVENT_BUS.post(e);
        return e.getAmount();
    }

    void kill(LivingEntity target, ServerPlayer by) {
        // A player-attack source with 10000 damage, so the target surely dies and kill handlers
        // see the player.
        target.m_6469_(level.m_269111_().m_269075_(by), 10000);
        assertFalse(target.m_6084_());
    }

    @Test
    void eatSoulCountsWitherKills() {
        kill(spawn(level, EntityType.WITHER, 3, 0, 0), player);
        assertEquals(1, stack("kill_wither_count"));
        assertEquals(0.005, atkBonus(), 1e-9);
        kill(zombie, player);
        // A player with an empty hand kills a second wither, and the blade's counter must stay at
        // 1.
        ServerPlayer bare = player(level, ItemStack.f_41583_);
        kill(spawn(level, EntityType.WITHER, 3, 0, 0), bare);
        assertEquals(1, stack("kill_wither_count"));
    }

    @Test
    void eatSoulMigratesOldKey() {
        // Old layout: the count sits at the tag root. Reading the modifiers must move it into
        // "relicstack" and remove the root key.
        blade.m_41784_().m_128405_(KILLS, 40);
        assertEquals(0.2, atkBonus(), 1e-9);
        assertFalse(blade.m_41783_().m_128441_(KILLS));
        assertEquals(40, stack("kill_wither_count"));
    }

    @Test
    void killWitherDoublesAboveFifty() {
        // Exactly 50 kills leaves 10 as it is; 51 doubles it to 20.
        setKills(50);
        assertEquals(10f, hurt(zombie, player, 10));
        setKills(51);
        assertEquals(20f, hurt(zombie, player, 10));
    }

    @Test
    void witherLikeYouShieldsThenCoolsDown() {
        player.m_21153_(3);
        // A real hit of 5 at 3 health leaves health at 3 and starts the shield at 400 and the
        // cooldown at 1200.
        player.m_6469_(level.m_269111_().m_269333_(zombie), 5);
        assertEquals(3f, player.m_21223_());
        assertEquals(400, stack("wihter_super"));
        assertEquals(1200, stack("wihter_super_cd"));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200));
        tick(level, 1);
        assertTrue(player.m_21220_().isEmpty());
        assertEquals(0f, hurt(player, zombie, 5));
        // After 400 ticks in total the shield is 0 and the cooldown is 1200 - 400 = 800, so a hit
        // at 3 health passes in full.
        tick(level, 399);
        assertEquals(0, stack("wihter_super"));
        assertEquals(800, stack("wihter_super_cd"));
        player.m_21153_(3);
        assertEquals(5f, hurt(player, zombie, 5));
        assertEquals(0, stack("wihter_super"));
        tick(level, 800);
        assertEquals(0f, hurt(player, zombie, 5));
    }

    @Test
    void witherLikeYouThresholdIsStrict() {
        // At 4 health a hit of 5 passes unchanged and starts no shield, while 3 health started one
        // above.
        player.m_21153_(4);
        assertEquals(5f, hurt(player, zombie, 5));
        assertEquals(0, stack("wihter_super"));
    }
}
