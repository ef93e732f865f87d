// Stand-in for SlashBlade: a named blade definition (datapack registry slashblade:named_blades).
package mods.flammpfeil.slashblade.registry.slashblade;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeRegistryEvent;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.item.SwordType;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.JsonDatapackElement;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

public class SlashBladeDefinition implements JsonDatapackElement {
    public static final ResourceKey<Registry<SlashBladeDefinition>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("named_blades"));
    private final ResourceLocation item, name, tab;
    private final RenderDefinition render;
    private final PropertiesDefinition properties;
    private final List<EnchantmentDefinition> enchantments;

    public SlashBladeDefinition(ResourceLocation name, RenderDefinition render, PropertiesDefinition properties,
                                List<EnchantmentDefinition> enchantments, ResourceLocation tab) {
        this(SlashBlade.prefix("slashblade"), name, render, properties, enchantments, tab);
    }

    public SlashBladeDefinition(ResourceLocation item, ResourceLocation name, RenderDefinition render, PropertiesDefinition properties,
                                List<EnchantmentDefinition> enchantments, ResourceLocation tab) {
        this.item = item;
        this.name = name;
        this.render = render;
        this.properties = properties;
        this.enchantments = List.copyOf(enchantments);
        this.tab = tab;
    }

    public ResourceLocation getName() { return name; }
    public String getTranslationKey() { return "item." + name.toString().replace(':', '.'); }
    public ResourceLocation getCreativeTab() { return tab; }

    /** Builds the blade stack (state saved under "bladeState"), then posts SlashBladeRegistryEvent.Post. */
    public ItemStack getBlade() {
        Item it = ForgeRegistries.ITEMS.getValue(item);
        ItemStack stack = new ItemStack(it instanceof ItemSlashBlade ? it : SBItems.slashblade);
        ISlashBladeState state = stack.getCapability(ItemSlashBlade.BLADESTATE).orElse(new SlashBladeState());
        state.setTranslationKey(getTranslationKey());
        state.setModel(render.getModelName());
        state.setTexture(render.getTextureName());
        state.setColorCode(render.getSummonedSwordColor());
        state.setBaseAttackModifier(properties.getBaseAttackModifier());
        EnumSet<SwordType> types = EnumSet.noneOf(SwordType.class);
        types.addAll(properties.getDefaultSwordType());
        state.setSwordTypes(types);
        properties.getSpecialEffects().forEach(state::addSpecialEffect);
        state.setSlashArtsKey(properties.getSlashArtsKey());
        state.setMaxDamage(properties.getMaxDamage());
        for (EnchantmentDefinition e : enchantments) {
            Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(e.getEnchantmentID());
            if (ench != null) stack.m_41663_(ench, e.getEnchantmentLevel());
        }
        stack.m_41784_().m_128365_("bladeState", state.serializeNBT());
        SlashBladeRegistryEvent.Post event = new SlashBladeRegistryEvent.Post(stack);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getBlade();
    }

    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("item", item.toString());
        json.addProperty("name", name.toString());
        JsonObject r = new JsonObject();
        r.addProperty("texture", render.getTextureName().toString());
        r.addProperty("model", render.getModelName().toString());
        r.addProperty("color", render.getSummonedSwordColor());
        json.add("render", r);
        JsonObject p = new JsonObject();
        JsonArray types = new JsonArray();
        properties.getDefaultSwordType().forEach(t -> types.add(t.name()));
        p.add("sword_types", types);
        p.addProperty("base_attack", properties.getBaseAttackModifier());
        p.addProperty("slash_art", properties.getSlashArtsKey().toString());
        JsonArray effects = new JsonArray();
        properties.getSpecialEffects().forEach(e -> effects.add(e.toString()));
        p.add("special_effects", effects);
        p.addProperty("max_damage", properties.getMaxDamage());
        json.add("properties", p);
        JsonArray enchants = new JsonArray();
        for (EnchantmentDefinition e : enchantments) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getEnchantmentID().toString());
            o.addProperty("level", e.getEnchantmentLevel());
            enchants.add(o);
        }
        json.add("enchantments", enchants);
        json.addProperty("creative_tab", tab.toString());
        return json;
    }

    public static SlashBladeDefinition fromJson(JsonObject json) {
        JsonObject r = json.getAsJsonObject("render"), p = json.getAsJsonObject("properties");
        RenderDefinition render = new RenderDefinition(rl(r, "texture"), rl(r, "model"), r.has("color") ? r.get("color").getAsInt() : 0x3333FF);
        List<SwordType> types = new ArrayList<>();
        List<ResourceLocation> effects = new ArrayList<>();
        if (p.has("sword_types")) p.getAsJsonArray("sword_types").forEach(e -> types.add(SwordType.valueOf(e.getAsString())));
        if (p.has("special_effects")) p.getAsJsonArray("special_effects").forEach(e -> effects.add(new ResourceLocation(e.getAsString())));
        PropertiesDefinition props = new PropertiesDefinition(types, p.has("base_attack") ? p.get("base_attack").getAsFloat() : 4.0F,
                rl(p, "slash_art"), effects, p.has("max_damage") ? p.get("max_damage").getAsInt() : 40);
        List<EnchantmentDefinition> enchants = new ArrayList<>();
        if (json.has("enchantments")) for (JsonElement e : json.getAsJsonArray("enchantments")) {
            JsonObject o = e.getAsJsonObject();
            enchants.add(new EnchantmentDefinition(new ResourceLocation(o.get("id").getAsString()), o.get("level").getAsInt()));
        }
        ResourceLocation item = json.has("item") ? rl(json, "item") : SlashBlade.prefix("slashblade");
        return new SlashBladeDefinition(item, rl(json, "name"), render, props, enchants, rl(json, "creative_tab"));
    }

    private static ResourceLocation rl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? new ResourceLocation(o.get(key).getAsString()) : null;
    }

    private static final Pattern FILE = Pattern.compile("data/([^/]+)/slashblade/named_blades/(.+)\\.json");

    /** Reads every data/<ns>/slashblade/named_blades/<path>.json on the class path into the registry as <ns>:<path>. */
    public static void loadFromClassPath() {
        // SlashBlade fills this registry from datapacks the game loads; this stub instead parses
        // the matching JSON files found on the class path, and it keeps an id that is already
        // registered rather than replacing it.
        ForgeRegistry<SlashBladeDefinition> registry = RegistryManager.get(REGISTRY_KEY);
        for (Map.Entry<String, String> file : scanClassPath().entrySet()) {
            Matcher m = FILE.matcher(file.getKey());
            if (!m.matches()) continue;
            ResourceLocation id = new ResourceLocation(m.group(1), m.group(2));
            if (registry.containsKey(id)) continue;
            registry.register(id, fromJson(JsonParser.parseString(file.getValue()).getAsJsonObject()));
        }
    }

    private static Map<String, String> scanClassPath() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty()) addRoot(roots, Paths.get(entry).toAbsolutePath());
        }
        try {
            var urls = SlashBladeDefinition.class.getClassLoader().getResources("data");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                String s = url.toString();
                if (s.startsWith("file:")) roots.add(Paths.get(url.toURI()).getParent());
                else if (s.startsWith("jar:file:")) roots.add(Paths.get(new URL(s.substring(4, s.indexOf("!/"))).toURI()));
            }
        } catch (Exception ignored) {}
        Map<String, String> files = new LinkedHashMap<>();
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) {
                    Path data = root.resolve("data");
                    if (!Files.isDirectory(data)) continue;
                    try (Stream<Path> walk = Files.walk(data)) {
                        for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                            String rel = root.relativize(f).toString().replace('\\', '/');
                            if (FILE.matcher(rel).matches()) files.putIfAbsent(rel, Files.readString(f));
                        }
                    }
                } else if (Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        var entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            var e = entries.nextElement();
                            if (FILE.matcher(e.getName()).matches() && !files.containsKey(e.getName())) {
                                try (InputStream in = jar.getInputStream(e)) {
                                    files.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                                }
                            }
                        }
                    }
                }
            } catch (IOException ignored) {}
        }
        return files;
    }

    /** Adds a class-path root; a jar's manifest Class-Path entries (e.g. a test runner's booter jar) are added too. */
    private static void addRoot(Set<Path> roots, Path path) {
        if (!roots.add(path) || !Files.isRegularFile(path)) return;
        try (JarFile jar = new JarFile(path.toFile())) {
            var mf = jar.getManifest();
            String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
            if (cp == null) return;
            for (String s : cp.trim().split("\\s+")) {
                if (!s.isEmpty()) addRoot(roots, Paths.get(new URL(path.toUri().toURL(), s).toURI()));
            }
        } catch (Exception ignored) {}
    }
}
