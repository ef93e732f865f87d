// Stand-in for Registrate: keeps raw lang entries and writes them as the mod's en_us.json on data generation.
package com.tterrag.registrate;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Registrate {
    private final String modid;
    private final Map<String, String> lang = new TreeMap<>();

    private Registrate(String modid) {
        this.modid = modid;
    }

    public static Registrate create(String modid) {
        Registrate r = new Registrate(modid);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(GatherDataEvent.class,
                e -> e.getGenerator().addProvider(true, r.new LangProvider(e.getGenerator().getPackOutput())));
        return r;
    }

    public void addRawLang(String key, String value) {
        // A key added twice keeps its last value here, while Registrate's lang provider, a Forge
        // LanguageProvider, throws on a duplicate key at data generation.
        lang.put(key, value);
    }

    private class LangProvider implements DataProvider {
        private final PackOutput output;

        LangProvider(PackOutput output) {
            this.output = output;
        }

        @Override
        public CompletableFuture<?> m_213708_(CachedOutput cache) {
            JsonObject json = new JsonObject();
            lang.forEach(json::addProperty);
            Path file = output.getOutputFolder().resolve("assets/" + modid + "/lang/en_us.json");
            return DataProvider.saveStable(cache, json, file);
        }

        @Override
        public String m_6055_() {
            return "Registrate lang: " + modid;
        }
    }
}
