// Stand-in for Minecraft: Language, the English table loaded from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> table;

    private Language(Map<String, String> table) { this.table = table; }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language(load());
        return instance;
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
    public boolean has(String key) { return table.containsKey(key); }

    /**
     * This stub merges the en_us.json of every namespace on the class path, later files overriding
     * earlier keys, while Minecraft's default table reads only the minecraft namespace's file.
     */
    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        Set<String> seen = new HashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path p = Paths.get(entry);
            if (Files.isDirectory(p)) scanAssets(p.resolve("assets"), out, seen);
            else if (entry.endsWith(".jar") && Files.isRegularFile(p)) scanJar(p.toFile(), out, seen);
        }
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = Language.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources("assets");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) scanAssets(Paths.get(url.toURI()), out, seen);
                else if (url.getProtocol().equals("jar")) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    scanJar(new File(conn.getJarFileURL().toURI()), out, seen);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan the class path for language files", e);
        }
        return out;
    }

    private static void scanAssets(Path assets, Map<String, String> out, Set<String> seen) {
        if (!Files.isDirectory(assets) || !seen.add(assets.toAbsolutePath().normalize().toString())) return;
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path ns : namespaces.sorted().toList()) {
                Path lang = ns.resolve("lang").resolve("en_us.json");
                if (Files.isRegularFile(lang)) try (InputStream in = Files.newInputStream(lang)) { read(in, out); }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read language files under " + assets, e);
        }
    }

    private static void scanJar(File file, Map<String, String> out, Set<String> seen) {
        if (!seen.add(file.getAbsolutePath())) return;
        try (JarFile jar = new JarFile(file)) {
            for (JarEntry e : jar.stream().toList())
                if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                    try (InputStream in = jar.getInputStream(e)) { read(in, out); }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read language files in " + file, e);
        }
    }

    private static void read(InputStream in, Map<String, String> out) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Non-primitive values are skipped and conversions such as %d are kept as written,
            // unlike Minecraft, which rejects non-string values and rewrites unsupported
            // conversions to %s.
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
