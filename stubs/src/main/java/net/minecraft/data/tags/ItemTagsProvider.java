// Stand-in for Minecraft/Forge: ItemTagsProvider, item tags keyed by the items' registry ids.
package net.minecraft.data.tags;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The blockTags argument is unused here, unlike Minecraft, which keeps it so block tags can be
 * copied into item tags.
 */
public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId,
                            @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM, lookupProvider,
                item -> ResourceKey.m_135785_(Registries.ITEM, Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(item), () -> "unregistered item " + item)),
                modId, existingFileHelper);
    }
}
