// Stand-in for Minecraft: RenderType, a named render state (texture, translucency, culling, light); nothing is drawn.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();
    private final String name;
    @Nullable private final ResourceLocation texture;

    protected RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, @Nullable ResourceLocation texture) {
        return CACHE.computeIfAbsent(name + "[" + texture + "]", k -> new RenderType(name, texture));
    }

    /** entityTranslucentEmissive: translucent, no culling, full bright */
    public static RenderType m_234338_(ResourceLocation texture) { return of("entity_translucent_emissive", texture); }

    public String name() { return name; }
    @Nullable public ResourceLocation texture() { return texture; }

    @Override public String toString() { return name + "[" + texture + "]"; }
    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && name.equals(r.name) && Objects.equals(texture, r.texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
}
