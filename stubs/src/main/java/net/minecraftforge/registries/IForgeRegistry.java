// Stand-in for Forge: registry interface.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** Duplicate ids or values throw. */
    void register(ResourceLocation key, V value);

    /** Unknown id gives null (no default value in the stand-in). */
    @Nullable V getValue(ResourceLocation key);

    @Nullable ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    ResourceKey<Registry<V>> getRegistryKey();
}
