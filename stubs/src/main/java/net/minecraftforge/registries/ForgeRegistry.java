// Stand-in for Forge: one registry of the single registry store (insertion-ordered).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<V>> holders = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    ForgeRegistry(ResourceKey<? extends Registry<V>> key) { this.key = (ResourceKey<Registry<V>>) key; }

    /**
     * Entries are accepted at any time, with no lock or freeze check and no numeric ids, unlike
     * Forge, which rejects additions to a locked registry.
     */
    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value of " + id + " is already registered as " + byValue.get(value));
        byId.put(id, value);
        byValue.put(value, id);
        holders.put(id, new Holder.Reference<>(ResourceKey.m_135785_(key, id), value));
    }

    @Override
    public synchronized @Nullable V getValue(ResourceLocation id) { return byId.get(id); }

    @Override
    public synchronized @Nullable ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byId.values()); }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    public @Nullable ResourceLocation m_7981_(V value) { return getKey(value); }

    public @Nullable V m_7745_(@Nullable ResourceLocation id) { return id == null ? null : getValue(id); }

    public synchronized Stream<Holder.Reference<V>> m_203611_() { return List.copyOf(holders.values()).stream(); }

    @Override
    public String toString() { return "ForgeRegistry[" + key.m_135782_() + "]"; }
}
