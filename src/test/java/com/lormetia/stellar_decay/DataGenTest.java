/*
 * Runs the data generator into a temporary folder and compares the result with the committed
 * generated resources, both the set of relative paths (exactly 20) and each file's bytes.
 */
package com.lormetia.stellar_decay;

import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class DataGenTest {
    /**
     * Lists the regular files under root as root-relative paths, sorted so two trees compare in
     * the same order.
     */
    static List<Path> files(Path root) throws Exception {
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }

    @Test
    void dataRunMatchesCommittedFiles() throws Exception {
        TestHost.boot();
        Path out = TestHost.tempDir(), committed = Path.of("src/generated/resources");
        StandInLoader.runData(out);
        List<Path> got = files(out);
        assertEquals(files(committed), got);
        assertEquals(20, got.size());
        for (Path p : got) assertArrayEquals(Files.readAllBytes(committed.resolve(p)), Files.readAllBytes(out.resolve(p)), p.toString());
    }
}
