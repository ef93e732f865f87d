// Stand-in for Forge: the one registry store, registries created on demand in creation order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryManager {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private RegistryManager() {}

    @SuppressWarnings("unchecked")
    public static synchronized <T> ForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        // An unknown key makes a new empty registry here, whereas Forge's RegistryManager lookup
        // gives null for a registry that was never created.
        return (ForgeRegistry<T>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>(key));
    }

    @SuppressWarnings("unchecked")
    public static synchronized @Nullable <T> ForgeRegistry<T> getIfPresent(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) REGISTRIES.get(key.m_135782_());
    }

    public static synchronized List<ResourceKey<? extends Registry<?>>> keys() {
        List<ResourceKey<? extends Registry<?>>> out = new ArrayList<>();
        for (ForgeRegistry<?> r : REGISTRIES.values()) out.add(r.getRegistryKey());
        return out;
    }
}
