/*
 * Checks the star dream blade's effects by posting Forge events directly and ticking a test level.
 * Each instance builds a level and a player holding the to_fox blade. The stack count lives in the
 * stack's tag under relicstack, read by stacks and written by setStacks. hurt posts a hurt event
 * on the player's behalf and returns the amount after listeners changed it. Several tests override
 * config values through with, so their expected numbers depend on those values rather than on
 * defaults.
 */
package com.lormetia.stellar_decay;

import static com.lormetia.stellar_decay.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper.GradientMode;
import com.lormetia.legendreliclib.lib.util.text.ColorPreset;
import com.lormetia.stellar_decay.config.StarDreamConfig;
import com.lormetia.stellar_decay.regsitry.SDEffect;
import java.util.List;
import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.slasharts.SlashArts;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StarDreamTest {
    /**
     * Key inside the relicstack compound that holds the count; its exact case matters.
     */
    static final String DREAM = "stellar_decay:star_dream_Stacks";
    ServerLevel level = level();
    ItemStack blade = blade("to_fox");
    ServerPlayer player = player(level, blade);

    int stacks() { return blade.m_41784_().m_128469_("relicstack").m_128451_(DREAM); }

    /**
     * Puts the compound back under relicstack after writing it, so the count reaches the stack's
     * tag either way.
     */
    void setStacks(int n) {
        var t = blade.m_41784_().m_128469_("relicstack");
        t.m_128405_(DREAM, n);
        blade.m_41784_().m_128365_("relicstack", t);
    }

    /**
     * Only posts the event, so the returned amount shows the listeners' changes while the target's
     * health stays untouched.
     */
    float hurt(LivingEntity target, float amount) {
        LivingHurtEvent e = new LivingHurtEvent(target, level.m_269111_().m_269075_(player), amount);
        MinecraftForge.EVENT_BUS.post(e);
        return e.getAmount();
    }

    long drives() { return level.getAllEntities().stream().filter(e -> e instanceof EntityDrive).count(); }

    @Test
    void starSPathAddsStackAndDamage() {
        Zombie z = spawn(level, EntityType.ZOMBIE, 3, 0, 0);
        // The zombie goes from 20 to 9, so the 10-point hit dealt 11 while the count went from 0
        // to 1.
        z.m_6469_(level.m_269111_().m_269075_(player), 10);
        assertEquals(1, stacks());
        assertEquals(9f, z.m_21223_(), 1e-4);
    }

    @Test
    void starSPathClampsAtTen() {
        Zombie z = spawn(level, EntityType.ZOMBIE, 3, 0, 0);
        setStacks(9);
        // From 9, one hit reaches the cap of 10 and 10 becomes 20; a second hit returns 20 again
        // and the count stays 10.
        assertEquals(20f, hurt(z, 10), 1e-4);
        assertEquals(20f, hurt(z, 10), 1e-4);
        assertEquals(10, stacks());
    }

    @Test
    void dreamOnStarNeedsSevenStacks() {
        var state = SlashBladeUtil.getState(blade);
        setStacks(6);
        // The slash event spawns no drive at 6 stacks and exactly one at 7.
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent(blade, state, player, 0, false, 5));
        assertEquals(0, drives());
        setStacks(7);
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent(blade, state, player, 0, false, 5));
        assertEquals(1, drives());
    }

    @Test
    void starsSonBuffsByTimeOfDay() {
        // Integer division rounds the configured duration down to a whole multiple of 20 ticks,
        // for example 130 to 120.
        int ticks = StarDreamConfig.CONFIG.buffDuration.get() / 20 * 20;
        // At day time 18000, four effects get the full duration and the day effect is absent; at
        // 1000 the day effect appears and f_19611_ is absent, while f_19606_ shows up both times.
        level.setDayTime(18000);
        tick(level, 1);
        for (MobEffect m : List.of(MobEffects.f_19611_, MobEffects.f_19596_, MobEffects.f_19606_, MobEffects.f_19605_))
            assertEquals(ticks, player.m_21124_(m).m_19557_());
        assertFalse(player.m_21023_(MobEffects.f_19600_));

        ServerLevel dayLevel = level();
        ServerPlayer day = player(dayLevel, blade("to_fox"));
        dayLevel.setDayTime(1000);
        tick(dayLevel, 1);
        assertEquals(ticks, day.m_21124_(MobEffects.f_19600_).m_19557_());
        assertTrue(day.m_21023_(MobEffects.f_19606_));
        assertFalse(day.m_21023_(MobEffects.f_19611_));

        ServerPlayer idle = player(level, blade("to_fox"));
        ItemStack b = idle.m_21205_();
        // Posting this update event directly leaves the idle player with no effects.
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.UpdateEvent(b, SlashBladeUtil.getState(b), level, idle, 3, false));
        assertTrue(idle.m_21220_().isEmpty());
    }

    @Test
    void starBreakExecutesBelowThreshold() {
        Zombie z = spawn(level, EntityType.ZOMBIE, 3, 0, 0);
        // With both chances at 1.0 the rolls are certain: health 1 turns the hit into
        // Integer.MAX_VALUE, health 2 and 3 give 12 and 13, and with the second chance at 0,
        // health 1 gives 14; each value is 10 plus the count after that hit.
        with(StarDreamConfig.CONFIG.starExecuteChance, 1.0, () -> {
            with(StarDreamConfig.CONFIG.starSecondChance, 1.0, () -> {
                z.m_21153_(1);
                assertEquals((float) Integer.MAX_VALUE, hurt(z, 10));
                z.m_21153_(2);
                assertEquals(12f, hurt(z, 10), 1e-4);
                z.m_21153_(3);
                assertEquals(13f, hurt(z, 10), 1e-4);
            });
            with(StarDreamConfig.CONFIG.starSecondChance, 0.0, () -> {
                z.m_21153_(1);
                assertEquals(14f, hurt(z, 10), 1e-4);
            });
        });
    }

    @Test
    void starSBigBreakDetonatesAtTen() {
        Zombie z = spawn(level, EntityType.ZOMBIE, 3, 0, 0);
        Zombie near = spawn(level, EntityType.ZOMBIE, 7, 0, 0);
        Zombie far = spawn(level, EntityType.ZOMBIE, 13, 0, 0);
        ServerPlayer other = player(level, ItemStack.f_41583_);
        other.m_6034_(5, 0, 0);
        // With starStackMulti at 0, the first ten hits raise the StarDust amplifier from 0 to 9
        // and the eleventh detonates: the effect is cleared, near at x 7 loses 0.2, and far at x
        // 13 and the other player at x 5 are untouched.
        with(StarDreamConfig.CONFIG.starStackMulti, 0.0, () -> {
            for (int i = 0; i < 10; i++) {
                hurt(z, 1);
                assertEquals(i, z.m_21124_(SDEffect.StarDust.get()).m_19564_());
            }
            assertEquals(20f, near.m_21223_());
            hurt(z, 1);
        });
        assertNull(z.m_21124_(SDEffect.StarDust.get()));
        assertEquals(19.8f, near.m_21223_(), 1e-4);
        assertEquals(20f, far.m_21223_());
        assertEquals(20f, other.m_21223_());
    }

    @Test
    void starDustNameIsRainbow() {
        // The effect must be registered under the star_dust id, and its name must be the RAINBOW
        // gradient, checked per character with a tolerance of 40 inclusive.
        assertSame(SDEffect.StarDust.get(), ForgeRegistries.MOB_EFFECTS.getValue(Stellar_decay.prefix("star_dust")));
        // The gradient flows with the clock: a pause between the two reads may shift it, so allow a few tries.
        for (int attempt = 0; ; attempt++) {
            Component name = SDEffect.StarDust.get().m_19482_();
            assertEquals("Star Dust", name.getString());
            List<Component> chars = name.m_7360_();
            List<Component> ref = AdvancedGradientTextHelper.createGradientText("Star Dust", ColorPreset.RAINBOW, GradientMode.FLOW).m_7360_();
            assertEquals(9, chars.size());
            boolean close = true;
            for (int i = 0; i < 9; i++)
                for (int sh = 0; sh <= 16; sh += 8)
                    close &= Math.abs((ref.get(i).m_7383_().m_131135_().m_131265_() >> sh & 255) - (chars.get(i).m_7383_().m_131135_().m_131265_() >> sh & 255)) <= 40;
            if (close) break;
            assertTrue(attempt < 4, "the name is not the RAINBOW gradient");
        }
    }

    @Test
    void trustStarsFiresOneDrivePerTick() {
        // The art adds one drive per tick up to 15, so ticks 16 and 17 add none; with
        // trustSlashCount at 3, a new level holds exactly 3 drives after six ticks.
        assertNotNull(SlashArts.perform(player));
        for (int t = 1; t <= 17; t++) {
            tick(level, 1);
            assertEquals(Math.min(t, 15), drives());
        }
        with(StarDreamConfig.CONFIG.trustSlashCount, 3, () -> {
            ServerLevel l2 = level();
            SlashArts.perform(player(l2, blade("to_fox")));
            tick(l2, 6);
            assertEquals(3, l2.getAllEntities().stream().filter(e -> e instanceof EntityDrive).count());
        });
    }
}
