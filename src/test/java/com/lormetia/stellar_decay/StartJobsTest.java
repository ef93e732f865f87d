/*
 * Boots the mod through StandInLoader and checks its start-up wiring. It checks how many entries
 * each deferred register puts into its registry and that each registered object is the one its
 * register holds, and which classes listen on the Forge and mod buses. It also checks where the
 * config files are written and how loading a file corrects bad values, the creative tab's
 * contents, and the English names. configFiles loads two configs from temporary files, then
 * reloads both from the game folder in finally, so other tests see the normal values again.
 */
package com.lormetia.stellar_decay;

import com.lormetia.stellar_decay.client.ClientSetup;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.config.HaruhikageConfig;
import com.lormetia.stellar_decay.event.*;
import com.lormetia.stellar_decay.regsitry.*;
import com.lormetia.stellar_decay.se.thousand_blade.ThousandBlade;
import com.lormetia.stellar_decay.se.wither_sword.EatSoul;
import com.lormetia.stellar_decay.se.wither_sword.WitherLikeYou;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import mods.flammpfeil.slashblade.slasharts.ComboState;
import mods.flammpfeil.slashblade.slasharts.SlashArts;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class StartJobsTest {
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void load() {
        StandInLoader l = TestHost.boot();
        // Each row holds a deferred register, the registry it fills and the expected count of
        // stellar_decay entries there.
        Object[][] regs = {{SDItem.ITEMS, Registries.ITEM, 4}, {SDEntityRegistry.ENTITY_TYPES, Registries.ENTITY_TYPE, 7},
                {SDEffect.REGISTRY, Registries.MOB_EFFECT, 1}, {SDSpecialEffectRegsiter.SPECIAL_EFFECTS, SpecialEffect.REGISTRY_KEY, 15},
                {SDSlashArtRegistry.SLASH_ARTS, SlashArts.REGISTRY_KEY, 4}, {SDComboRegistry.COMBO_STATES, ComboState.REGISTRY_KEY, 4},
                {SDCreativeTab.REGISTRY, Registries.f_279569_, 1}};
        for (Object[] r : regs) {
            ForgeRegistry reg = RegistryManager.get((net.minecraft.resources.ResourceKey) r[1]);
            Set<ResourceLocation> ids = reg.getKeys();
            // Only ids in the stellar_decay namespace are counted, so other entries in the same
            // registry leave the total unchanged.
            assertEquals(r[2], (int) ids.stream().filter(id -> id.getNamespace().equals("stellar_decay")).count(), r[1].toString());
            // Each RegistryObject must resolve to the very instance the registry holds under its
            // id.
            for (RegistryObject o : ((DeferredRegister<?>) r[0]).getEntries()) assertSame(reg.getValue(o.getId()), o.get());
        }
        EventBus forge = (EventBus) MinecraftForge.EVENT_BUS;
        for (Class<?> c : List.of(UnlockHandler.class, SeEvent.class, EatSoul.class, WitherLikeYou.class, ThousandBlade.class,
                CapabilityHandler.class, ThousandModeSwitch.class)) {
            // Each listener must be registered on the Forge bus and also be found by the loader's
            // scan for the FORGE bus.
            assertTrue(forge.isRegistered(c) && l.subscribers.get(Mod.EventBusSubscriber.Bus.FORGE).contains(c), c.getName());
        }
        // The client setup class listens only on the mod bus, and it subscribes for the client
        // side but not for a dedicated server.
        assertTrue(((EventBus) l.modBus).isRegistered(ClientSetup.class) && !forge.isRegistered(ClientSetup.class));
        assertTrue(StandInLoader.subscribes(ClientSetup.class, "stellar_decay", Dist.CLIENT));
        assertFalse(StandInLoader.subscribes(ClientSetup.class, "stellar_decay", Dist.DEDICATED_SERVER));
    }

    static ModConfig config(String name) {
        // Finds the mod config whose file name ends in name.toml, and throws when none matches.
        return ModLoadingContext.get().getConfigs().stream().filter(c -> c.getFileName().endsWith(name + ".toml")).findFirst().orElseThrow();
    }

    /**
     * Writes the TOML to a file named after the config under a new temporary folder and loads the
     * config from there; returns the file so callers can read what loading wrote back.
     */
    static Path load(ModConfig c, String toml) throws Exception {
        Path dir = TestHost.tempDir(), f = dir.resolve(c.getFileName());
        Files.createDirectories(f.getParent());
        Files.writeString(f, toml);
        c.load(dir);
        return f;
    }

    @Test
    void configFiles() throws Exception {
        StandInLoader l = TestHost.boot();
        Path dir = l.gameDir.resolve("config/legendrelics/stellar_decay");
        // Four files in this order, each named stellar_decay-<name>.toml under
        // config/legendrelics/stellar_decay.
        assertEquals(List.of("daemon_blade", "star_dream", "wither_blade", "haruhikage").stream()
                .map(n -> dir.resolve("stellar_decay-" + n + ".toml")).toList(), l.configFiles);
        for (Path p : l.configFiles) assertTrue(Files.exists(p));
        // The written file must show the default and range comments directly above spawnCount =
        // 30.
        assertTrue(Files.readString(l.configFiles.get(0)).matches("(?s).*Default: 30\\s+#Range: 1 ~ 2000\\s+spawnCount = 30\\n.*"));
        ModConfig daemon = config("daemon_blade"), haru = config("haruhikage");
        try {
            load(daemon, "[sa_kill_fish]\nspawnCount = 12\n");
            assertEquals(12, DaemonBladeConfig.CONFIG.killFishSpawnCount.get());
            // A file that sets only spawnCount leaves the other keys at their defaults, so
            // breakAllSearchRadius stays 30.
            assertEquals(30, DaemonBladeConfig.CONFIG.breakAllSearchRadius.get());
            // Pairs of written value and value expected after loading: 0 and 101 are out of range
            // and a quoted string has the wrong type, so each resets to 7, while the bounds 1 and
            // 100 are kept; the file is also rewritten with the corrected value.
            String[] cases = {"0", "7", "101", "7", "\"9\"", "7", "1", "1", "100", "100"};
            for (int i = 0; i < cases.length; i += 2) {
                Path f = load(haru, "[haruhikage]\nsearchRadius = " + cases[i] + "\n");
                assertEquals(Integer.parseInt(cases[i + 1]), HaruhikageConfig.CONFIG.searchRadius.get(), cases[i]);
                assertTrue(Files.readString(f).contains("searchRadius = " + cases[i + 1] + "\n"), cases[i]);
            }
        } finally {
            // Reloading from the game's config folder restores the values the later assertion and
            // other tests expect.
            daemon.load(l.gameDir.resolve("config"));
            haru.load(l.gameDir.resolve("config"));
        }
        assertEquals(30, DaemonBladeConfig.CONFIG.killFishSpawnCount.get());
    }

    @Test
    void creativeTab() {
        TestHost.boot();
        var tab = SDCreativeTab.StellarDecay.get();
        assertEquals("Stellar Decay", tab.m_40786_().getString());
        // The tab icon is a SlashBlade stack whose state points at the to_fox model and texture.
        ItemStack icon = tab.m_40787_();
        ISlashBladeState s = icon.getCapability(ItemSlashBlade.BLADESTATE).orElse(null);
        assertSame(SBItems.slashblade, icon.m_41720_());
        assertEquals("stellar_decay:model/tofox/to_fox.obj|stellar_decay:model/tofox/to_fox.png",
                s.getModel().orElseThrow() + "|" + s.getTexture().orElseThrow());
        List<ItemStack> items = tab.getDisplayItems();
        assertTrue(items.stream().anyMatch(i -> i.m_41720_() == SDItem.BrokenBladeProudSoul_DeamonBlade.get()));
        // The expected set is the translation keys of the 10 blade definitions that name this tab;
        // the tab must show exactly those among its stacks that have blade state, plus the broken
        // blade item.
        Set<String> want = RegistryManager.get(SlashBladeDefinition.REGISTRY_KEY).getValues().stream()
                .filter(d -> SDCreativeTab.StellarDecay.getId().equals(d.getCreativeTab()))
                .map(SlashBladeDefinition::getTranslationKey).collect(Collectors.toSet());
        assertEquals(10, want.size());
        assertEquals(want, items.stream().map(i -> i.getCapability(ItemSlashBlade.BLADESTATE).map(ISlashBladeState::getTranslationKey).orElse(null))
                .filter(Objects::nonNull).collect(Collectors.toSet()));
    }

    @Test
    void englishNames() {
        TestHost.boot();
        // Language lookups must resolve to the English strings; the wonder-type name takes the
        // inner blade's name as its argument.
        assertEquals("Code: Seven", Component.m_237115_("se.stellar_decay.name_seven").getString());
        assertEquals("Myriad Blades as One «Heartless»",
                Component.m_237110_("item.stellar_decay.wonder_type_blade", Component.m_237115_("item.stellar_decay.un_name")).getString());
    }
}
