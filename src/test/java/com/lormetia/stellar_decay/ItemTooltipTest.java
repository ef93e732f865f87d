/*
 * Checks the tooltips and names of the mod's blade items: the key and shift prompts on the daemon
 * blade, the colour of its type line under different sword-type sets, the gradient on the star
 * dream blade's name, the wonder-type blade's borrowed name, and the broken blade item's lines.
 * Helpers read the tooltip as components or plain strings, find a line by its exact text and fetch
 * the blade-state capability. color changes that state before reading, so calls within one test
 * share and change the same stack's sword types.
 */
package com.lormetia.stellar_decay;

import com.lormetia.legendreliclib.lib.key.LRModKeyMappings;
import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.lormetia.legendreliclib.lib.util.text.ColorPreset;
import com.lormetia.stellar_decay.capability.IDaemonBladeCap;
import com.lormetia.stellar_decay.regsitry.SDCapRegistry;
import com.lormetia.stellar_decay.regsitry.SDItem;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.item.SwordType;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

import java.util.EnumSet;
import java.util.List;

import static mods.flammpfeil.slashblade.item.SwordType.*;
import static org.junit.jupiter.api.Assertions.*;

class ItemTooltipTest {
    /**
     * Rebuilds the tooltip on every call, with no player and this flag, so results follow the
     * stack's current state, the key binding and the shift flag.
     */
    static List<Component> tip(ItemStack s) {
        return s.m_41651_(null, TooltipFlag.f_256752_);
    }

    static List<String> text(ItemStack s) {
        return tip(s).stream().map(Component::getString).toList();
    }

    static ISlashBladeState state(ItemStack s) {
        return s.getCapability(ItemSlashBlade.BLADESTATE).orElse(null);
    }

    static Component line(ItemStack s, String t) {
        // Returns the first line whose plain text equals t exactly, or null when no line does.
        return tip(s).stream().filter(c -> c.getString().equals(t)).findFirst().orElse(null);
    }

    /**
     * Replaces the sword types with BEWITCHED plus the given ones, then returns the colour of the
     * line reading t, or null when that line is gone; for example SOULEATER, FIERCEREDGE and
     * SEALED together make the Daemon line vanish and yield null.
     */
    static Integer color(ItemStack s, String t, SwordType... types) {
        state(s).setSwordTypes(EnumSet.of(BEWITCHED, types));
        Component c = line(s, t);
        return c == null ? null : c.m_7383_().getColor();
    }

    @Test
    void daemonBladeTooltip() {
        ItemStack s = TestHost.blade("thousand_blade_speed_type");
        List<String> plain = text(s);
        assertTrue(plain.contains("Press Shift to view evil spirit powers"));
        // line returns null when the prompt text differs, so a changed default prompt fails here
        // with an exception rather than an assertion.
        assertFalse(line(s, "Press «V» to switch evil spirit affinity").m_7360_().isEmpty());
        try {
            // After rebinding, the next tooltip build shows the new key label, so the prompt reads
            // the binding live.
            LRModKeyMappings.TypeMaker.m_90848_(com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM.m_84895_(66));
            assertTrue(text(s).contains("Press «B» to switch evil spirit affinity"));
            // With shift held, the shift hint is replaced by the list of powers with their unlock
            // conditions.
            Screen.setShiftDown(true);
            List<String> shift = text(s);
            assertTrue(shift.containsAll(List.of("Speed Shadow: Unlocked", "Soul Chase: Defeat Wither",
                    "Extreme Hunt: Defeat Warden", "Unrivaled: Defeat Ender Dragon")), shift.toString());
            assertFalse(shift.contains("Press Shift to view evil spirit powers"));
            IDaemonBladeCap cap = s.getCapability(SDCapRegistry.DAEMON_BLADE_CAP).orElse(null);
            // Setting the soul chase flag on the daemon capability turns that power's condition
            // into Unlocked.
            cap.setSoulChase(true);
            assertTrue(text(s).contains("Soul Chase: Unlocked"));
        } finally {
            // Reset in finally so a failed assertion cannot leave shift held or the key rebound
            // for later tests.
            Screen.setShiftDown(false);
            LRModKeyMappings.TypeMaker.m_90848_(com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM.m_84895_(86));
        }
    }

    @Test
    void daemonTypeLineBranches() {
        ItemStack s = TestHost.blade("thousand_blade_speed_type");
        int purple = ChatFormatting.DARK_PURPLE.m_126665_(), red = ChatFormatting.DARK_RED.m_126665_();
        // BEWITCHED alone or with only one of SOULEATER and FIERCEREDGE keeps the Daemon line dark
        // purple; it turns dark red only when both are present.
        assertEquals(purple, color(s, "Daemon"));
        assertEquals(purple, color(s, "Daemon", SOULEATER));
        assertEquals(purple, color(s, "Daemon", FIERCEREDGE));
        assertEquals(red, color(s, "Daemon", SOULEATER, FIERCEREDGE));
        int before = tip(s).size();
        // Adding SEALED removes the Daemon line, and the size check confirms exactly one line
        // fewer.
        assertNull(color(s, "Daemon", SOULEATER, FIERCEREDGE, SEALED));
        assertEquals(before - 1, tip(s).size());
        state(s).setSwordTypes(EnumSet.noneOf(SwordType.class));
        // With no sword types at all, the line reads Enchanted in dark aqua.
        assertEquals(ChatFormatting.DARK_AQUA.m_126665_(), line(s, "Enchanted").m_7383_().getColor());
        ItemStack bare = new ItemStack(SDItem.DaemonBlade.get());
        // A plain daemon blade stack made without blade set-up shows Unnamed.
        assertNotNull(line(bare, "Unnamed"));
    }

    @Test
    void starDreamBladeTooltip() {
        ItemStack s = TestHost.blade("to_fox");
        String text = "Star Dream «Starry Night»";
        // The gradient flows with the clock: a pause between the two reads may shift it, so allow a few tries.
        for (int attempt = 0; ; attempt++) {
            Component name = tip(s).get(0);
            Component want = AdvancedGradientTextHelper.createGradientText(text, ColorPreset.NEON_CYBER, AdvancedGradientTextHelper.GradientMode.FLOW);
            assertEquals(text, name.getString());
            // The name has one component per character, so the colours are compared character by
            // character.
            assertEquals(text.length(), name.m_7360_().size());
            boolean close = true;
            for (int i = 0; i < text.length(); i++) {
                int a = name.m_7360_().get(i).m_7383_().getColor(), b = want.m_7360_().get(i).m_7383_().getColor();
                // Compares the three 8-bit channels at shifts 0, 8 and 16, each allowed to differ
                // by less than 40; for example 0x10FF20 against 0x30F020 passes with differences
                // 0, 15 and 32.
                for (int sh = 0; sh < 24; sh += 8) close &= Math.abs((a >> sh & 255) - (b >> sh & 255)) < 40;
            }
            if (close) break;
            // A mismatch on attempt index 4, the fifth read, fails the test.
            assertTrue(attempt < 4, "line 0 is not the NEON_CYBER gradient");
        }
        assertEquals("Star Dream".length(), line(s, "Star Dream").m_7360_().size());
    }

    @Test
    void wonderTypeBlade() {
        ItemStack s = TestHost.blade("un_name");
        // The wonder-type blade wraps the name of the blade it currently mirrors, so switching the
        // translation key to to_fox changes the inner name.
        assertEquals("Myriad Blades as One «Heartless»", s.m_41786_().getString());
        state(s).setTranslationKey("item.stellar_decay.to_fox");
        assertEquals("Myriad Blades as One «Star Dream «Starry Night»»", s.m_41786_().getString());
        // The second line stays a bare question mark, even when SEALED is the only sword type.
        assertEquals("?", tip(s).get(1).getString());
        state(s).setSwordTypes(EnumSet.of(SEALED));
        assertEquals("?", tip(s).get(1).getString());
    }

    @Test
    void brokenBladeProudSoul() {
        List<Component> t = tip(new ItemStack(SDItem.BrokenBladeProudSoul_DeamonBlade.get()));
        // The broken blade item shows exactly two lines, its name and then a dark purple line.
        assertEquals(List.of("Broken Blade Proud Soul", "Demon Blade Myriad Edges"), t.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.DARK_PURPLE.m_126665_(), t.get(1).m_7383_().getColor());
    }
}
