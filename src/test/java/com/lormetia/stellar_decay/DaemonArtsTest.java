/*
 * Server-side tests of the daemon blade's slash arts and on-hit effects, each run in a TestHost
 * level with a player holding a named blade definition. Helpers count the live entities of a
 * class, post a DoSlashEvent in place of a real swing, and read an entity's parent from its saved
 * NBT. The tests then tick the level and check how many blade entities exist, what they target,
 * where they sit and how much health the mobs lose.
 */
package com.lormetia.stellar_decay;

import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.entity.*;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.slasharts.SlashArts;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

import java.util.*;

import static com.lormetia.stellar_decay.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class DaemonArtsTest {
    /**
     * Removed entities are skipped, so blades that have detonated or expired no longer count.
     */
    static <T> List<T> all(ServerLevel l, Class<T> c) {
        return l.getAllEntities().stream().filter(e -> !e.m_213877_() && c.isInstance(e)).map(c::cast).toList();
    }

    static void slash(ServerPlayer p) {
        ItemStack b = p.m_21205_();
        // The event is posted directly with roll 0 and damage 1, so no swing or combo is needed.
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent(b, ItemSlashBlade.stateOf(b), p, 0, false, 1));
    }

    /**
     * The vertical middle of the entity, used as the point that blade distances are measured from.
     */
    static Vec3 mid(Entity e) {
        return e.m_20182_().m_82520_(0, e.m_20206_() / 2, 0);
    }

    @Test
    void thousandBreakOrbitsThenSixDetonate() {
        ServerLevel l = level();
        ServerPlayer p = player(l, blade("thousand_blade_hunter_type"));
        LivingEntity w = spawn(l, EntityType.WARDEN, 5, 0, 0);
        spawn(l, EntityType.ZOMBIE, 12, 0, 0);
        for (int i = 1; i <= 7; i++) {
            slash(p);
            // Each of the first six slashes adds one BrokenSpiritBlade. On the seventh the count
            // drops to one and six TheSlashStringEntity appear.
            assertEquals(i == 7 ? 1 : i, all(l, BrokenSpiritBlade.class).size());
            assertEquals(i == 7 ? 6 : 0, all(l, TheSlashStringEntity.class).size());
            // Ticks at most 40 times, stopping once no blade is left in state 0; each blade must
            // then be in state 1, locked on the warden.
            for (int t = 0; t < 40 && all(l, BrokenSpiritBlade.class).stream().anyMatch(b -> b.getState() == 0); t++) l.tick();
            for (BrokenSpiritBlade b : all(l, BrokenSpiritBlade.class)) {
                assertEquals(1, b.getState());
                assertEquals(w.m_19879_(), b.getTargetId());
                assertEquals(0x4DBC67, b.getColor());
            }
        }
        // 500 minus 7 minus, for each of the six strings, twice the player's max health; with the
        // hunter blade's max health of 30 this is 500 - 7 - 360 = 133.
        assertEquals(500 - 7 - 6 * 2 * p.m_21233_(), w.m_21223_(), 1e-3);
    }

    @Test
    void noDualBreakShardsCostAndKillRepairs() {
        ServerLevel l = level();
        ServerPlayer p = player(l, blade("thousand_blade_un_dual_type"));
        ItemStack b = p.m_21205_();
        LivingEntity z = spawn(l, EntityType.ZOMBIE, 6, 0, 0);
        // The summoned-sword hit costs 2 durability at once, while the DirectedShardBlade pair
        // appears only on the third tick.
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.SummonedSwordOnHitEntityEvent(b, ItemSlashBlade.stateOf(b), p, z));
        assertEquals(2, b.m_41773_());
        tick(l, 2);
        assertTrue(all(l, DirectedShardBlade.class).isEmpty());
        tick(l, 1);
        assertEquals(2, all(l, DirectedShardBlade.class).size());
        // Killing the zombie with 100 damage repairs one point, taking damage from 2 to 1.
        z.m_6469_(l.m_269111_().m_269075_(p), 100);
        assertEquals(1, b.m_41773_());
        slash(p);
        int n = all(l, TrackingShardBlade.class).size();
        assertTrue(n >= 1 && n <= 5, "shards " + n);
        // Each tracking shard adds 2 damage on top of the remaining 1, so three shards give 7.
        assertEquals(1 + 2 * n, b.m_41773_());
    }

    @Test
    void shadowKillVisitsEachMobEveryTwoTicks() {
        ServerLevel l = level();
        ItemStack b = blade("thousand_blade_soul_type");
        // NameSeven is stripped first so that its effects play no part in this run.
        ItemSlashBlade.stateOf(b).removeSpecialEffect(SDSpecialEffectRegsiter.NameSeven.getId());
        ServerPlayer p = player(l, b);
        LivingEntity[] m = {spawn(l, EntityType.WARDEN, 8, 0, 0), spawn(l, EntityType.WARDEN, 0, 0, 8), spawn(l, EntityType.WARDEN, -8, 0, 0)};
        // The amount set here is the baseline that m_6103_ is checked against at the end.
        for (LivingEntity e : m) e.m_7911_(1e4f);
        double hit = p.m_21133_(Attributes.f_22281_) * 2.5;
        assertNotNull(SlashArts.perform(p));
        // The player stands on mob 0 after tick 1, on mob 1 after tick 2 and on mob 2 after tick
        // 4.
        int[] at = {1, 2, 4};
        for (int t = 1, i = 0; t <= 4; t++) {
            l.tick();
            if (t == at[i]) assertEquals(m[i++].m_20182_(), p.m_20182_());
        }
        // The art leaves the blade item on cooldown.
        assertTrue(p.m_36335_().m_41519_(b.m_41720_()));
        // Each warden loses exactly one hit of 2.5 times the player's f_22281_ value.
        for (LivingEntity e : m) assertEquals(1e4 - hit, e.m_6103_(), 1e-3);
    }

    @Test
    void breakAllSurroundsNearestWithThirtyBlades() {
        ServerLevel l = level();
        ServerPlayer p = player(l, blade("thousand_blade_hunter_type"));
        LivingEntity z = spawn(l, EntityType.ZOMBIE, 6, 0, 0);
        spawn(l, EntityType.ZOMBIE, 15, 0, 0);
        SlashArts.perform(p);
        l.tick();
        List<BrokenSpiritBlade> bs = all(l, BrokenSpiritBlade.class);
        // One perform and one tick give thirty BrokenSpiritBlade, all on the nearer zombie at x 6
        // and none on the one at x 15. Each sits 1.5 to 3.5 blocks from that zombie's middle.
        assertEquals(30, bs.size());
        for (BrokenSpiritBlade b : bs) {
            double d = b.m_20182_().m_82546_(mid(z)).m_82553_();
            assertTrue(d >= 1.5 && d <= 3.5, "distance " + d);
            assertEquals(z.m_19879_(), b.getTargetId());
        }
    }

    /**
     * Performs the art and records the first tick at which each role-0 KillFishShardBlade is seen;
     * later sightings do not overwrite it.
     */
    static Map<Integer, Integer> masters(ServerLevel l, ServerPlayer p, int ticks) {
        SlashArts.perform(p);
        Map<Integer, Integer> seen = new HashMap<>();
        for (int t = 1; t <= ticks; t++) {
            l.tick();
            for (KillFishShardBlade k : all(l, KillFishShardBlade.class)) if (k.getRole() == 0) seen.putIfAbsent(k.m_19879_(), t);
        }
        return seen;
    }

    static int parent(Entity e) {
        CompoundTag tag = e.m_20240_(new CompoundTag());
        // Returns -1 when no parentId is saved; otherwise the saved id is resolved through the
        // server level to the parent's entity id.
        return tag.m_128403_("parentId") ? ((ServerLevel) e.m_9236_()).m_8791_(tag.m_128342_("parentId")).m_19879_() : -1;
    }

    @Test
    void killFishShardSpawnsMastersInPairsWithChildren() {
        ServerLevel l = level();
        Map<Integer, Integer> seen = masters(l, player(l, blade("thousand_blade_un_dual_type")), 29);
        assertEquals(30, seen.size());
        // With the default settings there are thirty masters in 29 ticks: two at tick 1 and two at
        // each even tick from 2 to 28, which gives 2 + 14 * 2 = 30.
        for (int t = 1; t <= 29; t++) assertEquals(t == 1 || t % 2 == 0 && t < 29 ? 2 : 0, Collections.frequency(seen.values(), t));
        // With killFishSpawnCount set to 5, the five masters arrive at ticks 1, 1, 2, 2 and 4.
        with(DaemonBladeConfig.CONFIG.killFishSpawnCount, 5, () -> {
            ServerLevel l5 = level();
            LivingEntity w = spawn(l5, EntityType.WARDEN, 40, 0, 0);
            ServerPlayer p = player(l5, blade("thousand_blade_un_dual_type"));
            Map<Integer, Integer> five = masters(l5, p, 13);
            assertEquals(List.of(1, 1, 2, 2, 4), five.values().stream().sorted().toList());
            List<KillFishShardBlade> ks = all(l5, KillFishShardBlade.class);
            // Each master has four role-1 children whose parent it is, and 80 role-2 shards exist
            // in all.
            for (int id : five.keySet()) assertEquals(4, ks.stream().filter(k -> k.getRole() == 1 && parent(k) == id).count());
            assertEquals(80, ks.stream().filter(k -> k.getRole() == 2).count());
            // The warden 40 blocks away is still untouched right after the spawn, and it has taken
            // damage 80 ticks later.
            assertEquals(500, w.m_21223_());
            tick(l5, 80);
            assertTrue(w.m_21223_() < 500);
        });
    }
}
