// Stand-in for Minecraft rendering: a VertexConsumer that records vertices (count and last values) instead of drawing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Vector3f;

public class RecordingVertexConsumer implements VertexConsumer {
    private final Vector3f pos = new Vector3f(), normal = new Vector3f();
    private final int[] color = {255, 255, 255, 255};
    private float u, v;
    private int overlay, light;
    private int vertexCount;
    private Vector3f lastNormal = new Vector3f();
    private int[] lastColor = color.clone();
    private float[] lastUv = new float[2];
    private int lastOverlay, lastLight;

    @Override public VertexConsumer m_5483_(double x, double y, double z) { pos.set((float) x, (float) y, (float) z); return this; }
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { color[0] = r; color[1] = g; color[2] = b; color[3] = a; return this; }
    @Override public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
    @Override public VertexConsumer m_7122_(int u, int v) { overlay = u & 0xFFFF | v << 16; return this; }
    @Override public VertexConsumer m_7120_(int u, int v) { light = u & 0xFFFF | v << 16; return this; }
    @Override public VertexConsumer m_5601_(float x, float y, float z) { normal.set(x, y, z); return this; }

    @Override public void m_5752_() {
        vertexCount++;
        lastNormal = new Vector3f(normal);
        lastColor = color.clone();
        lastUv = new float[]{u, v};
        lastOverlay = overlay;
        lastLight = light;
    }

    public int vertexCount() { return vertexCount; }
    public Vector3f lastNormal() { return new Vector3f(lastNormal); }
    /** {r, g, b, a}, 0..255. */
    public int[] lastColor() { return lastColor.clone(); }
    public float[] lastUv() { return lastUv.clone(); }
    public int lastOverlay() { return lastOverlay; }
    public int lastLight() { return lastLight; }
}
