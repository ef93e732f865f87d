/*
 * Generates the mod's item tags by adding three of its blades to a shared slashblade compatibility
 * tag. The tags are written under the "stellar_decay" namespace, and the block tag lookup passed
 * in is forwarded untouched to the base provider.
 */
package com.lormetia.stellar_decay.data;

import com.lormetia.legendreliclib.lib.tags.SlashBladeCompatTag;
import com.lormetia.stellar_decay.regsitry.SDItem;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

public class SDItemTagProvider extends ItemTagsProvider {
    public SDItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper fileHelper) {
        super(output, provider, blockTags, "stellar_decay", fileHelper);
    }

    /**
     * Called when the provider runs; the registry provider argument is not used here.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Each get() resolves a registered item, so the items must already be registered when data
        // generation runs.
        m_206424_(SlashBladeCompatTag.CAN_DOUBLE_ATTACK)
                .m_255245_(SDItem.DaemonBlade.get())
                .m_255245_(SDItem.WonderTypeBlade.get())
                .m_255245_(SDItem.StarDreamBlade.get());
    }
}
