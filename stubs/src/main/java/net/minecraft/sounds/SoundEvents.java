// Stand-in for Minecraft: vanilla sound events the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    private static final ResourceKey<Registry<SoundEvent>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "sound_event"));
    /** NOTE_BLOCK_HARP */
    public static final Holder.Reference<SoundEvent> f_12216_ = ref("block.note_block.harp");

    /**
     * Not added to any registry, unlike vanilla sound events.
     */
    private static Holder.Reference<SoundEvent> ref(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        return new Holder.Reference<>(ResourceKey.m_135785_(REGISTRY, id), SoundEvent.m_262824_(id));
    }
}
