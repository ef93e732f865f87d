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
    private final boolean translucent, cull, fullBright;

    protected RenderType(String name, @Nullable ResourceLocation texture, boolean translucent, boolean cull, boolean fullBright) {
        this.name = name;
        this.texture = texture;
        this.translucent = translucent;
        this.cull = cull;
        this.fullBright = fullBright;
    }

    private static RenderType of(String name, @Nullable ResourceLocation texture, boolean translucent, boolean cull, boolean fullBright) {
        return CACHE.computeIfAbsent(name + "[" + texture + "]", k -> new RenderType(name, texture, translucent, cull, fullBright));
    }

    /** entitySolid */
    public static RenderType m_110452_(ResourceLocation texture) { return of("entity_solid", texture, false, true, false); }
    /** entityCutout */
    public static RenderType m_110446_(ResourceLocation texture) { return of("entity_cutout", texture, false, true, false); }
    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) { return of("entity_cutout_no_cull", texture, false, false, false); }
    /** entityTranslucent (no culling) */
    public static RenderType m_110473_(ResourceLocation texture) { return of("entity_translucent", texture, true, false, false); }
    /** entityTranslucentEmissive: translucent, no culling, full bright */
    public static RenderType m_234338_(ResourceLocation texture) { return of("entity_translucent_emissive", texture, true, false, true); }
    /** eyes: translucent, full bright */
    public static RenderType m_110488_(ResourceLocation texture) { return of("eyes", texture, true, false, true); }
    /** lightning: untextured, translucent, full bright */
    public static RenderType m_110502_() { return of("lightning", null, true, true, true); }

    public String name() { return name; }
    @Nullable public ResourceLocation texture() { return texture; }
    public boolean isTranslucent() { return translucent; }
    public boolean isCull() { return cull; }
    public boolean isFullBright() { return fullBright; }

    @Override public String toString() { return name + "[" + texture + "]"; }
    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && name.equals(r.name) && Objects.equals(texture, r.texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
}
