// Stand-in for Forge: the loading context of the mod being loaded (keeps its configs).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String activeModId = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }

    /** Host: the loader names the mod it is loading. */
    public void setActiveModId(String modId) { activeModId = modId; }

    public synchronized void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        for (ModConfig c : configs)
            if (c.getFileName().equals(fileName)) throw new IllegalStateException("Config file " + fileName + " is already registered by " + c.getModId());
        configs.add(new ModConfig(type, spec, fileName, activeModId));
    }

    public List<ModConfig> getConfigs() { return Collections.unmodifiableList(configs); }
}
