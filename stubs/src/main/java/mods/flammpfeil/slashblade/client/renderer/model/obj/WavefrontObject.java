// Stand-in for SlashBlade: a Wavefront OBJ model (v/vt/vn/f/g lines) split into named groups of faces.
package mods.flammpfeil.slashblade.client.renderer.model.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class WavefrontObject {
    public final List<float[]> vertices = new ArrayList<>(), uvs = new ArrayList<>(), normals = new ArrayList<>();
    public final Map<String, List<Face>> groups = new LinkedHashMap<>();

    /** One face: per corner, indices (0-based, -1 = none) into vertices, uvs and normals. */
    public record Face(int[] v, int[] vt, int[] vn) {}

    public WavefrontObject(String source) {
        List<Face> current = groups.computeIfAbsent("default", k -> new ArrayList<>());
        for (String raw : source.split("\\R")) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] t = line.split("\\s+");
            switch (t[0]) {
                case "v" -> vertices.add(floats(t, 3));
                case "vt" -> uvs.add(floats(t, 2));
                case "vn" -> normals.add(floats(t, 3));
                case "g", "o" -> current = groups.computeIfAbsent(t.length > 1 ? t[1] : "default", k -> new ArrayList<>());
                case "f" -> {
                    int n = t.length - 1;
                    int[] v = new int[n], vt = new int[n], vn = new int[n];
                    for (int i = 0; i < n; i++) {
                        String[] p = t[i + 1].split("/", -1);
                        v[i] = index(p, 0, vertices.size());
                        vt[i] = index(p, 1, uvs.size());
                        vn[i] = index(p, 2, normals.size());
                    }
                    current.add(new Face(v, vt, vn));
                }
                default -> { }
            }
        }
        groups.values().removeIf(List::isEmpty);
    }

    private static float[] floats(String[] t, int n) {
        float[] f = new float[n];
        for (int i = 0; i < n && i + 1 < t.length; i++) f[i] = Float.parseFloat(t[i + 1]);
        return f;
    }

    private static int index(String[] parts, int i, int size) {
        if (parts.length <= i || parts[i].isEmpty()) return -1;
        int idx = Integer.parseInt(parts[i]);
        return idx < 0 ? size + idx : idx - 1;
    }

    public List<Face> getGroup(String name) {
        return groups.getOrDefault(name, List.of());
    }

    /** Emits the group's faces (a triangle repeats its last corner to make a quad); returns the vertex count. */
    public int tessellatePart(PoseStack ps, VertexConsumer vc, String name, int argb, int light, int overlay) {
        Matrix4f pose = ps.m_85850_().m_252922_();
        Matrix3f normal = ps.m_85850_().m_252943_();
        int a = argb >>> 24, r = argb >> 16 & 0xFF, g = argb >> 8 & 0xFF, b = argb & 0xFF, count = 0;
        for (Face f : getGroup(name)) {
            int corners = f.v().length == 3 ? 4 : f.v().length;
            for (int c = 0; c < corners; c++) {
                int i = Math.min(c, f.v().length - 1);
                float[] p = vertices.get(f.v()[i]);
                float[] uv = f.vt()[i] >= 0 ? uvs.get(f.vt()[i]) : new float[2];
                float[] n = f.vn()[i] >= 0 ? normals.get(f.vn()[i]) : new float[]{0, 1, 0};
                vc.m_252986_(pose, p[0], p[1], p[2]).m_6122_(r, g, b, a).m_7421_(uv[0], 1 - uv[1])
                        .m_86008_(overlay).m_85969_(light).m_252939_(normal, n[0], n[1], n[2]).m_5752_();
                count++;
            }
        }
        return count;
    }
}
