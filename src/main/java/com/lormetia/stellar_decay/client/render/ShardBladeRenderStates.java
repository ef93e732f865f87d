package com.lormetia.stellar_decay.client.render;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class ShardBladeRenderStates {
    /**
     * Trail ribbon: translucent, textured with tex, no culling, full bright (emissive, so the
     * lightmap is ignored).
     */
    public static RenderType getTrailRenderType(ResourceLocation tex) {
        return RenderType.m_234338_(tex);
    }
}
