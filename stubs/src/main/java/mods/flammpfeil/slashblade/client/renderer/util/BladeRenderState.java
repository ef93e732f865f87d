// Stand-in for SlashBlade: emits blade model parts into a buffer with the current colour.
package mods.flammpfeil.slashblade.client.renderer.util;

import com.mojang.blaze3d.vertex.PoseStack;

import mods.flammpfeil.slashblade.client.renderer.model.obj.WavefrontObject;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class BladeRenderState {
    public static final int FULL_BRIGHT = 0xF000F0;
    private static int col = 0xFFFFFFFF;

    public static void setCol(int argb) { col = argb; }

    /** Emits the part's faces, full-bright, with the colour set by setCol; a missing part emits nothing. */
    public static void renderOverridedLuminous(ItemStack stack, WavefrontObject model, String part, ResourceLocation texture,
                                               PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (model.getGroup(part).isEmpty()) return;
        model.tessellatePart(poseStack, buffer.m_6299_(RenderType.m_234338_(texture)), part, col, FULL_BRIGHT, OverlayTexture.f_118083_);
    }
}
