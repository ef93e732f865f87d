// Stand-in for Minecraft: Registry, the id <-> value lookup (implemented by Forge's ForgeRegistry).
package net.minecraft.core;

import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    @Nullable ResourceLocation m_7981_(T value);

    Stream<Holder.Reference<T>> m_203611_();

    @Nullable T m_7745_(ResourceLocation id);
}
