/*
 * Registers the mod's data generators when the mod event bus fires the gather-data event. The
 * server flag decides whether three providers run: recipes, slashblade definitions written as
 * datapack registry entries, and item tags. The registry lookup future from the event is shared by
 * the datapack and tag providers, so both resolve against the same registries.
 */
package com.lormetia.stellar_decay.data;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the mod bus, where the gather-data event is posted.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SDDataGen {

    @SubscribeEvent
    public static void dataGen(GatherDataEvent event) {
        DataGenerator gen = event.getGenerator();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        PackOutput output = gen.getPackOutput();
        ExistingFileHelper helper = event.getExistingFileHelper();
        // Recipes need only the pack output, not the registry lookup.
        gen.addProvider(event.includeServer(), new SDRecipeProvoider(output));
        // Builds a registry set holding just the slashblade definition registry, filled by
        // SDBuiltInRegsitry.registerAll.
        RegistrySetBuilder bladeBuilder = new RegistrySetBuilder()
                .m_254916_(SlashBladeDefinition.REGISTRY_KEY, SDBuiltInRegsitry::registerAll);
        // Writes the built definitions as JSON, limited to entries in the "stellar_decay"
        // namespace.
        gen.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, lookup, bladeBuilder, Set.of("stellar_decay")));
        // An already-completed future holding null, so the item tag provider gets no block tag
        // lookup.
        CompletableFuture<TagsProvider.TagLookup<Block>> blockTags = CompletableFuture.completedFuture(null);
        gen.addProvider(event.includeServer(), new SDItemTagProvider(output,lookup,blockTags,helper));
    }
}
