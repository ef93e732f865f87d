// Stand-in for SlashBlade: renderer for drives (EntityDrive and subclasses).
package mods.flammpfeil.slashblade.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.client.renderer.model.BladeModelManager;
import mods.flammpfeil.slashblade.client.renderer.util.BladeRenderState;
import mods.flammpfeil.slashblade.client.renderer.util.MSAutoCloser;
import mods.flammpfeil.slashblade.entity.EntityDrive;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class DriveRenderer extends EntityRenderer<EntityDrive> {
    private final ResourceLocation model, texture;

    public DriveRenderer(EntityRendererProvider.Context context) {
        this(context, SlashBlade.prefix("model/util/drive.obj"), SlashBlade.prefix("model/util/drive.png"));
    }

    protected DriveRenderer(EntityRendererProvider.Context context, ResourceLocation model, ResourceLocation texture) {
        super(context);
        this.model = model;
        this.texture = texture;
    }

    @Override
    public ResourceLocation m_5478_(EntityDrive entity) {
        return texture;
    }

    @Override
    public void m_7392_(EntityDrive entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        try (MSAutoCloser ignored = MSAutoCloser.pushMatrix(poseStack)) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.getRotationRoll()));
            BladeRenderState.setCol(0xFF000000 | entity.getColor());
            BladeRenderState.renderOverridedLuminous(ItemStack.f_41583_, BladeModelManager.getInstance().getModel(model), "base",
                    texture, poseStack, buffer, light);
        }
    }
}
