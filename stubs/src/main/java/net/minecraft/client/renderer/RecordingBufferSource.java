// Stand-in for Minecraft rendering: a MultiBufferSource keeping one RecordingVertexConsumer per RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class RecordingBufferSource implements MultiBufferSource {
    private final Map<RenderType, RecordingVertexConsumer> buffers = new LinkedHashMap<>();

    @Override public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new RecordingVertexConsumer()); }

    public Map<RenderType, RecordingVertexConsumer> getBuffers() { return Collections.unmodifiableMap(buffers); }

    @Nullable public RecordingVertexConsumer get(RenderType type) { return buffers.get(type); }
}
