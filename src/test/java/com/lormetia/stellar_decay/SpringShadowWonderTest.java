/*
 * Exercises the spring shadow blade's automatic firing and the wonder-type blade's copy-and-revert
 * art. Each test instance gets its own level, a player holding the blade and a warden spawned at x
 * 4. step advances one tick and records how many matching sounds played and which entities
 * appeared for the first time, so tests can read firings and notes tick by tick.
 */
package com.lormetia.stellar_decay;

import static com.lormetia.stellar_decay.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.L_Ender.cataclysm.entity.projectile.Water_Spear_Entity;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.HaruhikageConfig;
import com.lormetia.stellar_decay.entity.HaruhikageProjectile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;
import mods.flammpfeil.slashblade.slasharts.SlashArts;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

class SpringShadowWonderTest {
    ServerLevel level = level();
    ServerPlayer player = player(level, blade("spring_shadow"));
    Warden warden = spawn(level, EntityType.WARDEN, 4, 0, 0);
    Set<Integer> seen = new HashSet<>();
    List<Entity> fired = new ArrayList<>();
    int notes;

    { player.f_19797_ = 100; level.getAllEntities().forEach(e -> seen.add(e.m_19879_())); }

    void step() {
        // Counts only the sounds added during this tick, by taking the tail of the list after its
        // previous size.
        int s = level.sounds.size();
        tick(level, 1);
        notes = (int) level.sounds.subList(s, level.sounds.size()).stream().filter(x -> x.sound() == SoundEvents.f_12216_.m_203334_()).count();
        fired.clear();
        // seen.add is true only for new ids, so fired holds just the entities spawned this tick.
        level.getAllEntities().stream().filter(e -> seen.add(e.m_19879_())).forEach(fired::add);
    }

    @Test
    void haruhikagePlaysPhasesOnCooldown() {
        // Ticks at which exactly one projectile fires, paired by index with the notes expected on
        // that tick; every other tick must have neither. For example tick 41 is index 4 and
        // expects 6 notes.
        List<Integer> at = List.of(1, 14, 21, 34, 41, 51, 55, 62, 81);
        int[] phaseNotes = {8, 2, 2, 2, 6, 2, 2, 2, 8};
        for (int t = 1; t <= 81; t++) {
            step();
            int k = at.indexOf(t);
            assertEquals(k < 0 ? 0 : 1, fired.size(), "tick " + t);
            assertEquals(k < 0 ? 0 : phaseNotes[k], notes, "tick " + t);
        }
    }

    @Test
    void haruhikageWaitsForTargetInRange() {
        // At x 12 the warden is out of reach, so 30 ticks pass with nothing fired or played; moved
        // to x 5, a shot fires at once with 8 notes.
        warden.m_6034_(12, 0, 0);
        for (int t = 0; t < 30; t++) {
            step();
            assertEquals(0, fired.size() + notes);
        }
        warden.m_6034_(5, 0, 0);
        step();
        assertEquals(1, fired.size());
        assertEquals(8, notes);
    }

    @Test
    void cataclysmSpearAimsAtMiddle() {
        // With speed 1.5, the spear's velocity must equal the unit vector from its position to the
        // warden's mid-height, scaled by 1.5, and its owner must be the player.
        with(HaruhikageConfig.CONFIG.speed, 1.5, () -> {
            step();
            Water_Spear_Entity spear = (Water_Spear_Entity) fired.get(0);
            Vec3 aim = warden.m_20182_().m_82520_(0, warden.m_20206_() * 0.5, 0).m_82546_(spear.m_20182_()).m_82541_().m_82490_(1.5);
            assertEquals(0, spear.m_20184_().m_82546_(aim).m_82553_(), 1e-6);
            assertSame(player, spear.m_19749_());
        });
    }

    @Test
    void haruhikageProjectileHomesAndHits() {
        // With the cataclysm option off, the blade fires its own projectile; one tick later its
        // motion is the unit direction to the warden's middle, and within 30 steps it is removed
        // after costing the warden at least 4 health.
        with(HaruhikageConfig.CONFIG.useCataclysm, false, () -> {
            step();
            HaruhikageProjectile p = (HaruhikageProjectile) fired.get(0);
            step();
            Vec3 aim = warden.m_20182_().m_82520_(0, warden.m_20206_() * 0.5, 0).m_82546_(p.m_20182_()).m_82541_();
            assertEquals(0, p.m_20184_().m_82546_(aim).m_82553_(), 1e-6);
            for (int t = 0; t < 30 && !p.m_213877_(); t++) step();
            assertTrue(p.m_213877_());
            assertTrue(warden.m_21223_() <= 496f);
        });
    }

    @Test
    void wonderTypeCopiesAndReverts() {
        ItemStack blade = blade("un_name");
        ServerPlayer user = player(level, blade);
        ISlashBladeState state = SlashBladeUtil.getState(blade);
        // Repeats up to 50 times because a run can leave the key unchanged; the definition
        // carrying the new key is then the one that was copied.
        for (int i = 0; i < 50 && state.getTranslationKey().contains("un_name"); i++) SlashArts.perform(user);
        SlashBladeDefinition def = RegistryManager.get(SlashBladeDefinition.REGISTRY_KEY).getValues().stream()
                .filter(d -> d.getTranslationKey().equals(state.getTranslationKey())).findFirst().orElseThrow();
        ISlashBladeState copy = SlashBladeUtil.getState(def.getBlade());
        assertEquals(copy.getModel(), state.getModel());
        assertEquals(copy.getTexture(), state.getTexture());
        assertEquals(copy.getSlashArtsKey(), state.getSlashArtsKey());
        assertEquals(copy.getColorCode(), state.getColorCode());
        // The state must hold the copied blade's effects plus wonder_type, compared as sets so
        // order does not matter.
        Set<Object> effects = new HashSet<>(copy.getSpecialEffects());
        effects.add(Stellar_decay.prefix("wonder_type"));
        assertEquals(effects, new HashSet<>(state.getSpecialEffects()));

        // Another run starts the revert: after one tick the copy is still in place, and after the
        // second the blade's own key, art, colour, effects and model are back.
        SlashArts.perform(user);
        tick(level, 1);
        assertEquals(def.getTranslationKey(), state.getTranslationKey());
        tick(level, 1);
        assertEquals("item.stellar_decay.un_name", state.getTranslationKey());
        assertEquals("slashblade:judgement_cut", state.getSlashArtsKey().toString());
        assertEquals(7261674, state.getColorCode());
        assertEquals(List.of(Stellar_decay.prefix("wonder_type")), state.getSpecialEffects());
        assertEquals(Stellar_decay.prefix("model/un_name/blade.obj"), state.getModel().orElseThrow());
    }
}
