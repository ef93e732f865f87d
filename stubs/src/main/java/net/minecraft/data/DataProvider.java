// Stand-in for Minecraft: DataProvider, one data generator step; saveStable writes sorted pretty JSON.
package net.minecraft.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** "type" and "parent" first, then the other keys in natural order. */
    Comparator<String> KEY_COMPARATOR = Comparator.comparingInt((String k) -> k.equals("type") ? 0 : k.equals("parent") ? 1 : 2)
            .thenComparing(Comparator.naturalOrder());

    CompletableFuture<?> m_213708_(CachedOutput output);

    String m_6055_();

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        StringWriter sw = new StringWriter();
        try {
            JsonWriter writer = new JsonWriter(sw);
            writer.setIndent("  ");
            writer.setSerializeNulls(false);
            write(writer, json);
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        output.writeIfNeeded(path, (sw + "\n").getBytes(StandardCharsets.UTF_8));
        // The file is written before this line, so the future returned is already complete, unlike
        // Minecraft's saveStable, which does the write on a background executor.
        return CompletableFuture.completedFuture(null);
    }

    private static void write(JsonWriter w, JsonElement json) throws IOException {
        if (json == null || json.isJsonNull()) w.nullValue();
        else if (json.isJsonPrimitive()) {
            var p = json.getAsJsonPrimitive();
            if (p.isNumber()) w.value(p.getAsNumber());
            else if (p.isBoolean()) w.value(p.getAsBoolean());
            else w.value(p.getAsString());
        } else if (json.isJsonArray()) {
            w.beginArray();
            for (JsonElement e : (JsonArray) json) write(w, e);
            w.endArray();
        } else {
            w.beginObject();
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(((JsonObject) json).entrySet());
            entries.sort(Map.Entry.comparingByKey(KEY_COMPARATOR));
            for (Map.Entry<String, JsonElement> e : entries) {
                w.name(e.getKey());
                write(w, e.getValue());
            }
            w.endObject();
        }
    }
}
