// Stand-in for Minecraft: TagsProvider, writes data/<ns>/tags/<dir>/<path>.json for each tag built in addTags.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final String modId;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();

    /**
     * The existingFileHelper argument is ignored, unlike Forge, which uses it to track the tags
     * built here and to find referenced tags defined elsewhere.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected TagAppender<T> m_206424_(TagKey<T> tag) { return builders.computeIfAbsent(tag.location(), k -> new TagAppender<>()); }

    @Override public CompletableFuture<?> m_213708_(CachedOutput cache) {
        return lookupProvider.thenAccept(provider -> {
            builders.clear();
            m_6577_(provider);
            // Entries are written unchecked, unlike Minecraft, which fails the run when a listed
            // element or tag cannot be found.
            builders.forEach((id, appender) -> {
                JsonObject json = new JsonObject();
                json.addProperty("replace", false);
                JsonArray values = new JsonArray();
                appender.entries.forEach(values::add);
                json.add("values", values);
                DataProvider.saveStable(cache, json, output.getOutputFolder().resolve("data").resolve(id.m_135827_())
                        .resolve(tagDir()).resolve(id.m_135815_() + ".json"));
            });
        });
    }

    private String tagDir() {
        ResourceLocation reg = registryKey.m_135782_();
        String dir = switch (reg.toString()) {
            case "minecraft:item" -> "items";
            case "minecraft:block" -> "blocks";
            case "minecraft:entity_type" -> "entity_types";
            case "minecraft:fluid" -> "fluids";
            case "minecraft:game_event" -> "game_events";
            default -> reg.m_135827_().equals("minecraft") ? reg.m_135815_() : reg.m_135827_() + "/" + reg.m_135815_();
        };
        return "tags/" + dir;
    }

    @Override public String m_6055_() { return "Tags for " + registryKey.m_135782_() + " mod id " + modId; }

    public interface TagLookup<T> {
    }

    public static class TagAppender<T> {
        final List<String> entries = new ArrayList<>();

        public TagAppender<T> m_255204_(ResourceKey<T> key) {
            entries.add(key.m_135782_().toString());
            return this;
        }

        public TagAppender<T> m_206428_(TagKey<T> tag) {
            entries.add("#" + tag.location());
            return this;
        }
    }
}
