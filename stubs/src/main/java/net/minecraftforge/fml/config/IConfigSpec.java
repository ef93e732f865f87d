// Stand-in for Forge: a config specification that can be loaded from a file.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Host: write defaults if absent, read values, correct invalid ones and save. */
    void loadFile(Path file);
}
