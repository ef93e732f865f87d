// Stand-in for Minecraft: DataGenerator, runs the added providers and writes their files under the output folder.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path out) { this.output = new PackOutput(out); }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Runs every provider and waits for it; files whose bytes are unchanged are left alone. */
    public void run() {
        CachedOutput cache = (path, data) -> {
            try {
                if (Files.isRegularFile(path) && Arrays.equals(Files.readAllBytes(path), data)) return;
                Files.createDirectories(path.getParent());
                Files.write(path, data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
        for (DataProvider p : providers) p.m_213708_(cache).join();
    }
}
