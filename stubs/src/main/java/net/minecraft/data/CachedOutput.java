// Stand-in for Minecraft: CachedOutput, where data providers write their files (I/O errors are unchecked).
package net.minecraft.data;

import java.nio.file.Path;

public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data);
}
