// Stand-in for Minecraft: IntrinsicHolderTagsProvider, a TagsProvider whose appenders take the values themselves.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    private final Function<T, ResourceKey<T>> keyExtractor;

    protected IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                                          CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceKey<T>> keyExtractor,
                                          String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, registryKey, lookupProvider, modId, existingFileHelper);
        this.keyExtractor = keyExtractor;
    }

    @Override protected IntrinsicTagAppender<T> m_206424_(TagKey<T> tag) {
        return new IntrinsicTagAppender<>(super.m_206424_(tag), keyExtractor);
    }

    public static class IntrinsicTagAppender<T> extends TagsProvider.TagAppender<T> {
        private final TagsProvider.TagAppender<T> target;
        private final Function<T, ResourceKey<T>> keyExtractor;

        IntrinsicTagAppender(TagsProvider.TagAppender<T> target, Function<T, ResourceKey<T>> keyExtractor) {
            this.target = target;
            this.keyExtractor = keyExtractor;
        }

        public IntrinsicTagAppender<T> m_255245_(T value) {
            target.m_255204_(keyExtractor.apply(value));
            return this;
        }

        @Override public IntrinsicTagAppender<T> m_255204_(ResourceKey<T> key) {
            target.m_255204_(key);
            return this;
        }

        @Override public IntrinsicTagAppender<T> m_206428_(TagKey<T> tag) {
            target.m_206428_(tag);
            return this;
        }
    }
}
