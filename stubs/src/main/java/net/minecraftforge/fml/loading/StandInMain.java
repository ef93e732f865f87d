// Stand-in for Forge: start command — boots the mod on the client in a game folder and prints what loaded, or runs data generation.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

public final class StandInMain {
    private StandInMain() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) {
        if (args.length > 0 && args[0].equals("data")) {
            Path out = Path.of("src/generated/resources");
            StandInLoader.runData(out);
            System.out.println("data generated into " + out.toAbsolutePath());
            return;
        }
        StandInLoader loader = StandInLoader.boot(Path.of(args.length > 0 ? args[0] : "run"), Dist.CLIENT);
        for (ResourceKey<? extends Registry<?>> key : RegistryManager.keys()) {
            ForgeRegistry<?> registry = RegistryManager.get((ResourceKey) key);
            for (ResourceLocation id : registry.getKeys())
                if (id.toString().startsWith(loader.modId + ":")) System.out.println("registered " + key.m_135782_() + " " + id);
        }
        for (Path p : loader.configFiles) System.out.println("config " + p);
        loader.dispatcher.renderers.forEach((type, renderer) ->
                System.out.println("renderer " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " " + renderer.getClass().getName()));
        Object items = StandInLoader.callStatic(StandInMain.class.getClassLoader(), "mezz.jei.library.JeiHost", "interpretedItems", null, null);
        if (items instanceof Collection<?> c)
            for (Object item : c) System.out.println("jei subtypes " + ForgeRegistries.ITEMS.getKey((Item) item));
    }
}
