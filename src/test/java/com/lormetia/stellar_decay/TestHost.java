package com.lormetia.stellar_decay;

import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.RegistryManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** The test's side of the host: boots the mod once per test run (client side, in a fresh game folder) and sets up scenes. */
public final class TestHost {
    private static StandInLoader loader;

    public static synchronized StandInLoader boot() {
        if (loader == null) {
            try {
                loader = StandInLoader.boot(Files.createTempDirectory("stellar_decay_run"), Dist.CLIENT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return loader;
    }

    /** A blade built from its registered SlashBladeDefinition, as the game hands it out. */
    public static ItemStack blade(String name) {
        boot();
        SlashBladeDefinition def = RegistryManager.get(SlashBladeDefinition.REGISTRY_KEY).getValue(Stellar_decay.prefix(name));
        return def.getBlade();
    }

    public static ServerLevel level() {
        boot();
        return new ServerLevel();
    }

    /** A player of experience level 30 at the origin holding the stack in the main hand. */
    public static ServerPlayer player(ServerLevel level, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level);
        player.f_36078_ = 30;
        player.m_8061_(EquipmentSlot.MAINHAND, held);
        level.m_7967_(player);
        return player;
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Runs r with the config value set to value, then puts the old value back. */
    public static <T> void with(ForgeConfigSpec.ConfigValue<T> v, T value, Runnable r) {
        T old = v.get();
        v.set(value);
        try { r.run(); } finally { v.set(old); }
    }

    public static Path tempDir() {
        try {
            return Files.createTempDirectory("stellar_decay_test");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
