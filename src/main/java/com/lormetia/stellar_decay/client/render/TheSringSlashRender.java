/*
 * Draws each TheSlashStringEntity as the "base" part of the break_blade OBJ model, tinted with the
 * entity's colour and drawn luminous. m_7392_ pushes a pose, turns it by the interpolated yaw and
 * pitch, and scales it down. It then sets the tint through BladeRenderState.setCol before calling
 * renderOverridedLuminous, so the draw uses this entity's colour.
 */
package com.lormetia.stellar_decay.client.render;

import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.entity.TheSlashStringEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import mods.flammpfeil.slashblade.client.renderer.model.BladeModelManager;
import mods.flammpfeil.slashblade.client.renderer.model.obj.WavefrontObject;
import mods.flammpfeil.slashblade.client.renderer.util.BladeRenderState;
import mods.flammpfeil.slashblade.client.renderer.util.MSAutoCloser;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * 斩绝线渲染：与 ShardBladeRender 的刀身画法相同，颜色取自实体。
 */
public class TheSringSlashRender extends EntityRenderer<TheSlashStringEntity> {

    /**
     * The same texture is both the model's skin and the one m_5478_ reports.
     */
    private final static ResourceLocation TEXTURE = Stellar_decay.prefix("model/util/ss.png");
    private final static ResourceLocation MODEL = Stellar_decay.prefix("model/util/break_blade.obj");

    public TheSringSlashRender(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Returns the one fixed texture, whatever the entity.
     */
    @Override
    public ResourceLocation m_5478_(TheSlashStringEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(TheSlashStringEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        // MSAutoCloser pops the pushed pose when the try block ends, so the rotations and scale
        // here never reach later renders.
        try (MSAutoCloser msac = MSAutoCloser.pushMatrix(matrixStack)) {
            // Yaw is interpolated from f_19859_ to m_146908_ by partialTicks and offset by -90
            // degrees; with values 10 and 30 at partialTicks 0.5 the angle is 20 - 90 = -70.
            matrixStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14189_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
            // Pitch uses the same interpolation between f_19860_ and m_146909_, with no offset.
            matrixStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14189_(partialTicks, entity.f_19860_, entity.m_146909_())));

            // Same model units as ShardBladeRender.
            float scale = 0.015F;
            matrixStack.m_85841_(scale, scale, scale);
            // RGB of the entity colour, always opaque.
            int color = entity.getColor() & 0xFFFFFF;
            WavefrontObject model = BladeModelManager.getInstance().getModel(MODEL);
            // Worked through: 0xFF123456 is masked to 0x123456 and OR-ed back to 0xFF123456, and
            // 0x00123456 also ends up as 0xFF123456.
            BladeRenderState.setCol(color | (255 << 24));
            // The string has no item of its own, so the empty f_41583_ stack is passed.
            BladeRenderState.renderOverridedLuminous(ItemStack.f_41583_, model, "base", TEXTURE, matrixStack, buffer, packedLight);
        }
    }
}
