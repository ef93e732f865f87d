// Stand-in for Minecraft: RegistrySetBuilder, registry bootstraps run on demand to collect their entries.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Map.Entry<ResourceKey<? extends Registry<?>>, RegistryBootstrap<?>>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(Map.entry(key, bootstrap));
        return this;
    }

    /** Host: runs every bootstrap; registry key -> (entry key -> value), in registration order. Duplicate keys throw. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> buildEntries() {
        Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> out = new LinkedHashMap<>();
        for (var e : entries) {
            Map<ResourceKey<?>, Object> values = out.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>());
            ((RegistryBootstrap) e.getValue()).run((BootstapContext<Object>) (key, value) -> {
                if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration for " + key);
                return new Holder.Reference<>(key, value);
            });
        }
        return out;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstapContext<T> context);
    }
}
