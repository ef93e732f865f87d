// Stand-in for SlashBlade: loads and caches blade OBJ models from the class path.
package mods.flammpfeil.slashblade.client.renderer.model;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.client.renderer.model.obj.WavefrontObject;
import net.minecraft.resources.ResourceLocation;

public class BladeModelManager {
    private static final String DEFAULT_OBJ = String.join("\n",
            "v -0.5 0 0", "v 0.5 0 0", "v 0.5 1 0", "v -0.5 1 0", "v -0.1 1 0", "v 0.1 1 0", "v 0 12 0",
            "vt 0 0", "vt 1 0", "vt 1 1", "vt 0 1", "vn 0 0 1",
            "g base", "f 1/1/1 2/2/1 3/3/1 4/4/1",
            "g blade", "f 5/1/1 6/2/1 7/3/1");
    private static final BladeModelManager INSTANCE = new BladeModelManager();
    private final Map<ResourceLocation, WavefrontObject> cache = new HashMap<>();
    private final WavefrontObject defaultModel = new WavefrontObject(DEFAULT_OBJ);

    public static BladeModelManager getInstance() {
        return INSTANCE;
    }

    /** The OBJ at assets/<ns>/<path> on the class path, or the default model when it is missing or unreadable. */
    public WavefrontObject getModel(@Nullable ResourceLocation location) {
        if (location == null) return defaultModel;
        return cache.computeIfAbsent(location, loc -> {
            String path = "assets/" + loc.m_135827_() + "/" + loc.m_135815_();
            try (InputStream in = BladeModelManager.class.getClassLoader().getResourceAsStream(path)) {
                return in == null ? defaultModel : new WavefrontObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                return defaultModel;
            }
        });
    }
}
