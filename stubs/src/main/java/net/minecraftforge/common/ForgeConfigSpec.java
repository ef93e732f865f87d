// Stand-in for Forge: config spec over night-config TOML (defaults with comments, type and range checks).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import net.minecraftforge.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    @Override
    public synchronized void loadFile(Path file) {
        try {
            boolean exists = Files.exists(file);
            CommentedConfig cfg = TomlFormat.newConfig(LinkedHashMap::new);
            if (exists) try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                new TomlParser().parse(r, cfg, ParsingMode.REPLACE);
            }
            boolean changed = !exists;
            for (ConfigValue<?> v : values) {
                Object ok = v.check.apply(cfg.get(v.path));
                if (ok == null) {
                    cfg.set(v.path, v.def);
                    changed = true;
                }
                v.setLoaded(ok == null ? v.def : ok);
                if (v.comment != null) cfg.setComment(v.path, v.comment);
            }
            sectionComments.forEach((path, c) -> { if (cfg.contains(path)) cfg.setComment(path, c); });
            if (changed) {
                if (file.getParent() != null) Files.createDirectories(file.getParent());
                Files.writeString(file, new TomlWriter().writeToString(cfg), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to load config " + file, e);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T def;
        private final String comment;
        /** The value normalized to T when valid, else null. */
        private final Function<Object, T> check;
        private volatile T value;

        ConfigValue(List<String> path, T def, String comment, Function<Object, T> check) {
            this.path = path;
            this.def = def;
            this.comment = comment;
            this.check = check;
        }

        @SuppressWarnings("unchecked")
        private void setLoaded(Object v) { value = (T) v; }

        /** The loaded value; the default before loading. */
        @Override
        public T get() {
            T v = value;
            return v != null ? v : def;
        }

        public T getDefault() { return def; }

        /** Sets the value in memory (Forge's ConfigValue.set, without saving). */
        public void set(T v) { value = v; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean def, String comment) {
            super(path, def, comment, o -> o instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, String comment, int min, int max) {
            // An integer outside min..max makes loadFile write back the default, whereas Forge's
            // range correction clamps it to the nearer bound, so 150 in a 0..100 range becomes 100
            // in Forge but the default here.
            super(path, def, comment, o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min
                    && ((Number) o).longValue() <= max ? Integer.valueOf(((Number) o).intValue()) : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, String comment, double min, double max) {
            // Likewise, an out-of-range double resets to the default here instead of being clamped
            // to the nearer bound as in Forge.
            super(path, def, comment, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max
                    ? Double.valueOf(n.doubleValue()) : null);
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder() {}

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            if (comment != null) sectionComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop 1 elements when we only had: " + currentPath);
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> type = defaultValue.getClass();
            return add(new ConfigValue<>(fullPath(path), defaultValue, takeComment(null), o -> type.isInstance(o) ? (T) o : null));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment(null)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, takeComment(range(min, max, min == Integer.MIN_VALUE, max == Integer.MAX_VALUE)), min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, takeComment(range(min, max, min == -Double.MAX_VALUE, max == Double.MAX_VALUE)), min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments)); }

        private <V extends ConfigValue<?>> V add(V v) {
            List<String> path = ((ConfigValue<?>) v).path;
            for (ConfigValue<?> o : values)
                if (o.path.equals(path)) throw new IllegalArgumentException("Duplicate config key " + String.join(".", path));
            values.add(v);
            return v;
        }

        private List<String> fullPath(String path) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(split(path));
            return List.copyOf(p);
        }

        private String takeComment(String extra) {
            String c = comment == null ? extra : extra == null ? comment : comment + "\n" + extra;
            comment = null;
            return c;
        }

        private static String range(Object min, Object max, boolean noMin, boolean noMax) {
            return "Range: " + (noMin && noMax ? "any" : noMax ? "> " + min : noMin ? "< " + max : min + " ~ " + max);
        }

        private static List<String> split(String path) { return Arrays.asList(path.split("\\.")); }
    }
}
