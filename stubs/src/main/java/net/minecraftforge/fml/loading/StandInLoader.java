// Stand-in for Forge: the loader (FML's part) that finds the mod, builds its buses and fires the load events.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

/**
 * Unlike FML, this boots a single mod for one side per JVM and runs every loading stage
 * synchronously on the calling thread.
 */
public final class StandInLoader {
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static StandInLoader instance;

    public final Path gameDir;
    public final Dist side;
    public final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    public String modId;
    /** The @Mod class and every class of its package (and subpackages) found on the class path. */
    public Class<?> modClass;
    public final List<Class<?>> modClasses = new ArrayList<>();
    public Object mod;
    /** @Mod.EventBusSubscriber classes registered, per bus. */
    public final Map<Mod.EventBusSubscriber.Bus, List<Class<?>>> subscribers = new HashMap<>();
    /** Registry keys in the order RegisterEvent was posted for them. */
    public final List<ResourceKey<? extends Registry<?>>> registeredKeys = new ArrayList<>();
    /** The config files loaded (written when absent), in registration order. */
    public final List<Path> configFiles = new ArrayList<>();
    /** Client only: the render dispatcher holding one renderer per registered entity type. */
    public EntityRenderDispatcher dispatcher;

    private StandInLoader(Path gameDir, Dist side) {
        this.gameDir = gameDir;
        this.side = side;
        for (Mod.EventBusSubscriber.Bus b : Mod.EventBusSubscriber.Bus.values()) subscribers.put(b, new ArrayList<>());
    }

    /** Boots the mod once per JVM; later calls return the first loader. */
    public static synchronized StandInLoader boot(Path gameDir, Dist side) {
        if (instance == null) {
            instance = new StandInLoader(gameDir, side);
            instance.load();
        }
        return instance;
    }

    /** The booted loader, or null. */
    public static synchronized StandInLoader get() { return instance; }

    /** Data mode: boots (server side) if needed, posts GatherDataEvent and runs every provider into {@code out}. */
    public static void runData(Path out) {
        StandInLoader loader = get();
        if (loader == null) {
            try {
                loader = boot(Files.createTempDirectory("stand-in-data"), Dist.DEDICATED_SERVER);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        DataGenerator gen = new DataGenerator(out);
        // Both include flags are always true here, while a Forge data run sets them from its
        // --client, --server and --all arguments.
        loader.modBus.post(new GatherDataEvent(gen, CompletableFuture.<HolderLookup.Provider>completedFuture(RegistryAccess.HOST),
                new ExistingFileHelper(), true, true));
        try {
            gen.run();
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException("Data generation failed", e);
        }
    }

    private void load() {
        ClassLoader cl = StandInLoader.class.getClassLoader();
        findMod(cl);
        // Vanilla and Forge registries exist before any mod registers into them.
        ForgeRegistries.ITEMS.getRegistryKey();
        RegistryManager.get(Registries.f_279569_);
        ForgeMod.ENTITY_REACH.getId();

        // Dependency libraries start through a static init that receives this same mod bus before
        // the mod is built, whereas in Forge each mod is constructed from its own @Mod class with
        // its own mod event bus.
        callInit(cl, "mods.flammpfeil.slashblade.SlashBlade");
        callInit(cl, "com.lormetia.legendreliclib.LegendRelicLib");
        callInit(cl, "com.github.L_Ender.cataclysm.Cataclysm");

        ModLoadingContext.get().setActiveModId(modId);
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
        for (Class<?> c : modClasses) {
            if (!subscribes(c, modId, side)) continue;
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            try {
                Class.forName(c.getName(), true, cl);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            sub.bus().bus().get().register(c);
            subscribers.get(sub.bus()).add(c);
        }

        fireRegistration();
        modBus.post(new RegisterCapabilitiesEvent());
        Path configDir = gameDir.resolve("config");
        // Every registered config is loaded here from config/ whatever its type or the side,
        // whereas Forge loads CLIENT configs only on the client and SERVER configs per world from
        // serverconfig.
        for (ModConfig c : ModLoadingContext.get().getConfigs()) {
            c.load(configDir);
            configFiles.add(c.getFullPath());
        }
        modBus.post(new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            dispatcher = new EntityRenderDispatcher();
            renderers.getRenderers().forEach((type, provider) ->
                    dispatcher.renderers.put(type, provider.m_174009_(new EntityRendererProvider.Context(dispatcher))));
            modBus.post(new ModelEvent.ModifyBakingResult(new HashMap<>()));
            callStatic(cl, "mezz.jei.library.JeiHost", "loadPlugins", java.util.Collection.class, List.copyOf(modClasses));
        }
    }

    /** Reads META-INF/mods.toml, then scans its class-path root for the @Mod class and that class's package. */
    private void findMod(ClassLoader cl) {
        URL url = cl.getResource("META-INF/mods.toml");
        if (url == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        try {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(r).get("mods");
                // Only the first [[mods]] entry is read, while FML loads every mod a mods.toml
                // declares.
                modId = mods.get(0).get("modId");
            }
            URI uri = url.toURI();
            Path root;
            if ("jar".equals(uri.getScheme())) {
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(uri);
                }
                root = fs.getPath("/");
            } else {
                root = Path.of(uri).getParent().getParent();
            }
            List<Path> classFiles;
            try (Stream<Path> s = Files.walk(root)) {
                classFiles = s.filter(p -> p.toString().endsWith(".class")).sorted(Comparator.comparing(Path::toString)).toList();
            }
            for (Path p : classFiles) {
                if (!new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains(MOD_DESCRIPTOR)) continue;
                Class<?> c = load(cl, className(root, p));
                Mod m = c == null ? null : c.getAnnotation(Mod.class);
                if (m != null && m.value().equals(modId)) modClass = c;
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
            // Only classes in the @Mod class's package and below are collected, so an
            // @Mod.EventBusSubscriber elsewhere in the jar is never registered; FML scans the
            // whole mod file.
            String prefix = modClass.getPackageName() + ".";
            for (Path p : classFiles) {
                String name = className(root, p);
                if (!name.startsWith(prefix)) continue;
                Class<?> c = load(cl, name);
                if (c != null) modClasses.add(c);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts RegisterEvent per registry: minecraft ones in creation order, then the others sorted; repeats for registries created meanwhile. */
    private void fireRegistration() {
        // Minecraft's own content registers itself when its holder classes load, as the game's bootstrap does.
        for (String c : List.of("net.minecraft.world.item.Items", "net.minecraft.world.item.enchantment.Enchantments",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType")) {
            try { Class.forName(c, true, getClass().getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
        Set<String> fired = new HashSet<>();
        while (true) {
            List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>(RegistryManager.keys());
            keys.removeIf(k -> fired.contains(k.m_135782_().toString()));
            if (keys.isEmpty()) return;
            List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>();
            keys.stream().filter(k -> isVanilla(k)).forEach(order::add);
            keys.stream().filter(k -> !isVanilla(k)).sorted(Comparator.comparing(k -> k.m_135782_().toString())).forEach(order::add);
            for (ResourceKey<? extends Registry<?>> k : order) {
                fired.add(k.m_135782_().toString());
                registeredKeys.add(k);
                modBus.post(new RegisterEvent(k));
            }
        }
    }

    /** FML's rule: the class is an @Mod.EventBusSubscriber of this mod for this side. */
    public static boolean subscribes(Class<?> c, String modId, Dist side) {
        Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
        return sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(side);
    }

    private static boolean isVanilla(ResourceKey<?> key) { return key.m_135782_().toString().startsWith("minecraft:"); }

    private static String className(Path root, Path file) {
        String rel = root.relativize(file).toString().replace('\\', '/');
        return rel.substring(0, rel.length() - ".class".length()).replace('/', '.');
    }

    private static Class<?> load(ClassLoader cl, String name) {
        try {
            return Class.forName(name, false, cl);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private void callInit(ClassLoader cl, String className) {
        callStatic(cl, className, "init", IEventBus.class, modBus);
    }

    /** Calls a static one-argument method of a stand-in library by name; skipped when the library is absent. */
    static Object callStatic(ClassLoader cl, String className, String method, Class<?> paramType, Object arg) {
        Class<?> c;
        try {
            c = Class.forName(className, true, cl);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return paramType == null ? c.getMethod(method).invoke(null) : c.getMethod(method, paramType).invoke(null, arg);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + className + "." + method, e);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) throw r;
        if (t instanceof Error e) throw e;
        throw new IllegalStateException(t);
    }
}
