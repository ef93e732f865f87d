// Stand-in for Minecraft: RegistryAccess; HOST answers from Forge's RegistryManager.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.RegistryManager;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess HOST = new RegistryAccess() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.ofNullable((Registry<E>) (Registry) RegistryManager.getIfPresent((ResourceKey) key));
        }
    };

    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
