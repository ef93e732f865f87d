// Stand-in for Forge: one registered config file of a mod.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final IConfigSpec<?> spec;
    private final String fileName;
    private final String modId;
    private Path fullPath;

    public ModConfig(Type type, IConfigSpec<?> spec, String fileName, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
        this.modId = modId;
    }

    public Type getType() { return type; }

    public String getFileName() { return fileName; }

    public String getModId() { return modId; }

    /** The file last loaded, or null before load. */
    public Path getFullPath() { return fullPath; }

    public void load(Path configDir) {
        fullPath = configDir.resolve(fileName);
        spec.loadFile(fullPath);
    }
}
