// Stand-in for Forge: writes a RegistrySetBuilder's bootstrapped entries as datapack JSON.
package net.minecraftforge.common.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.builder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (Map.Entry<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> reg : builder.buildEntries().entrySet()) {
            String[] r = reg.getKey().m_135782_().toString().split(":", 2);
            // Vanilla registries sit directly under data/<ns>/, modded ones under data/<ns>/<registry ns>/.
            String dir = r[0].equals("minecraft") ? r[1] : r[0] + "/" + r[1];
            for (Map.Entry<ResourceKey<?>, Object> e : reg.getValue().entrySet()) {
                String[] id = e.getKey().m_135782_().toString().split(":", 2);
                // Entries outside modIds or whose value does not implement JsonDatapackElement are
                // skipped in this stub, whereas Forge encodes every entry of the listed namespaces
                // through its registry codec.
                if (!modIds.contains(id[0]) || !(e.getValue() instanceof JsonDatapackElement el)) continue;
                Path file = output.getOutputFolder().resolve("data/" + id[0] + "/" + dir + "/" + id[1] + ".json");
                writes.add(DataProvider.saveStable(cache, el.toJson(), file));
            }
        }
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() { return "Registries: " + String.join(", ", modIds); }
}
