/*
 * Renders the mod's shard projectiles as two parts: a tapered, fading ribbon that follows the
 * entity's trail points, and an OBJ blade model tinted with the entity's colour. The ribbon is
 * built in stages: tangents along the trail, then camera-facing right vectors from them, then
 * smoothing of those vectors, then one quad per segment whose width and alpha shrink toward the
 * far end. The model is drawn after the trail, in a separately pushed pose that is rotated by the
 * interpolated yaw and pitch and scaled down.
 */
package com.lormetia.stellar_decay.client.render;

import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.entity.TrailedProjectile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import mods.flammpfeil.slashblade.client.renderer.model.BladeModelManager;
import mods.flammpfeil.slashblade.client.renderer.model.obj.WavefrontObject;
import mods.flammpfeil.slashblade.client.renderer.util.BladeRenderState;
import mods.flammpfeil.slashblade.client.renderer.util.MSAutoCloser;
import mods.flammpfeil.slashblade.entity.Projectile;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The bound gives access to getColor and getTrailPositions, which both the model and the trail
 * use.
 */
public class ShardBladeRender<T extends Projectile & TrailedProjectile> extends EntityRenderer<T> {

    private final static ResourceLocation TEXTURE = Stellar_decay.prefix("model/util/ss.png");
    private final static ResourceLocation MODEL = Stellar_decay.prefix("model/util/break_blade.obj");

    public ShardBladeRender(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The same texture serves the model and the trail render type.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        // The trail is drawn in its own push/pop, so the rotations and scale applied to the model
        // below do not affect it.
        matrixStack.m_85836_();
        renderTrail(entity, partialTicks, matrixStack, buffer, packedLight);
        matrixStack.m_85849_();
        // MSAutoCloser pops the pose when the try block ends, even if rendering throws.
        try (MSAutoCloser msac = MSAutoCloser.pushMatrix(matrixStack)) {

            // 设置箭的默认方向
            matrixStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14189_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
            matrixStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14189_(partialTicks, entity.f_19860_, entity.m_146909_())));

            // Shrinks the OBJ model's large units down to world size.
            float scale = 0.015F;
            matrixStack.m_85841_(scale, scale, scale);
            matrixStack.m_252781_(Axis.f_252436_.m_252977_(90.f));
            // Drops any alpha bits from the entity colour and forces full opacity, e.g. 0x80FF0000
            // becomes 0xFFFF0000.
            int color = entity.getColor() & 0xFFFFFF;
            int alpha = 255 << 24;
            WavefrontObject model = BladeModelManager.getInstance().getModel(MODEL);
            BladeRenderState.setCol(color | alpha);
            BladeRenderState.renderOverridedLuminous(ItemStack.f_41583_, model, "base", TEXTURE, matrixStack, buffer, packedLight);
        }
    }

    /**
     * Draws nothing unless there are at least two trail points; the tangent code below relies on
     * this, since it reads index i-1 for the last point.
     */
    private void renderTrail(T entity, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        List<Vec3> trail = entity.getTrailPositions();
        if (trail == null || trail.size() < 2) return;

        ResourceLocation tex = m_5478_(entity);
        VertexConsumer builder = buffer.m_6299_(ShardBladeRenderStates.getTrailRenderType(tex));

        // The camera position is needed to orient each ribbon segment toward the viewer.
        Vec3 camPos = this.f_114476_.f_114358_.m_90583_();

        // 以实体插值位置为基准计算相对坐标
        Vec3 entityPos = getInterpolatedPosition(entity, partialTicks);

        // 颜色设置
        int colorHex = entity.getColor();
        // Splits the RGB channels into 0–1 floats; any alpha in the colour is ignored because the
        // trail computes its own alpha.
        float r = ((colorHex >> 16) & 0xFF) / 255.0f;
        float g = ((colorHex >> 8) & 0xFF) / 255.0f;
        float b = (colorHex & 0xFF) / 255.0f;

        int count = trail.size();

        // 1. 先计算所有点的切线
        Vec3[] tangents = calculateTangents(trail);

        // 2. 基于切线计算右向量
        Vec3[] rightVecs = calculateRightVectors(trail, tangents, camPos, entityPos);

        Matrix4f mat = matrixStack.m_85850_().m_252922_();
        Matrix3f norm = matrixStack.m_85850_().m_252943_();

        // Produces count-1 quads, each joining point i to point i+1.
        for (int i = 0; i < count - 1; i++) {
            // t runs from 0 at trail index 0 to 1 at the last point, e.g. with 5 points t is 0,
            // 0.25, 0.5, 0.75, 1.
            float t0 = (float) i / (count - 1);
            float t1 = (float) (i + 1) / (count - 1);

            Vec3 p0 = trail.get(i);
            Vec3 p1 = trail.get(i + 1);

            Vec3 rv0 = rightVecs[i];
            Vec3 rv1 = rightVecs[i + 1];

            // 转换为相对于实体的坐标
            Vec3 r0 = p0.m_82546_(entityPos);
            Vec3 r1 = p1.m_82546_(entityPos);


            // Base width is 0.25*(1-t/2), giving 0.25 at t=0. From t=0.525 it is also multiplied
            // by a linear fade that reaches 0 at t=1. At t=0.75: base 0.15625, fade
            // 1-0.225/0.475≈0.526, width≈0.082.
            float fadeStart = 0.525f; // 从52.5%的轨迹长度开始淡出

            // 计算点1的宽度
            float width = 0.5f * (1.0F - t0 * 0.5f) * 0.5f;
            if (t0 >= fadeStart) {
                // 在淡出区域内逐渐减小宽度
                float fade = 1.0f - (t0 - fadeStart) / (1.0f - fadeStart);
                width *= fade;
            }

            // 计算点2的宽度
            float width1 = 0.5f * (1.0F - t1 * 0.5f) * 0.5f;
            if (t1 >= fadeStart) {
                // 在淡出区域内逐渐减小宽度
                float fade = 1.0f - (t1 - fadeStart) / (1.0f - fadeStart);
                width1 *= fade;
            }

            // 计算四个顶点的位置
            Vec3 o0a = r0.m_82549_(rv0.m_82490_(width));
            Vec3 o0b = r0.m_82546_(rv0.m_82490_(width));
            Vec3 o1a = r1.m_82549_(rv1.m_82490_(width1));
            Vec3 o1b = r1.m_82546_(rv1.m_82490_(width1));

            // 计算透明度 - 在淡出区域内逐渐减小
            float alpha0 = t0 < fadeStart ? 0.9f : 0.9f * (1.0f - (t0 - fadeStart) / (1.0f - fadeStart));
            float alpha1 = t1 < fadeStart ? 0.9f : 0.9f * (1.0f - (t1 - fadeStart) / (1.0f - fadeStart));

            // Vertex order a0, b0, b1, a1 closes the quad; u runs along the segment and v runs
            // across the ribbon.
            addVertex(builder, mat, norm, o0a, r, g, b, alpha0, 0, 0, packedLight);
            addVertex(builder, mat, norm, o0b, r, g, b, alpha0, 0, 1, packedLight);
            addVertex(builder, mat, norm, o1b, r, g, b, alpha1, 1, 1, packedLight);
            addVertex(builder, mat, norm, o1a, r, g, b, alpha1, 1, 0, packedLight);


        }
    }

    /**
     * 计算轨迹点的切线向量
     */
    private Vec3[] calculateTangents(List<Vec3> trail) {
        // Uses a central difference between neighbours, clamped at the ends, so the first and last
        // points get one-sided differences.
        int n = trail.size();
        Vec3[] tangents = new Vec3[n];

        for (int i = 0; i < n; i++) {
            Vec3 prev = trail.get(Math.max(0, i - 1));
            Vec3 next = trail.get(Math.min(n - 1, i + 1));

            Vec3 t = next.m_82546_(prev);

            // 处理零长度切线
            if (t.m_82556_() <= 1.0E-6) {
                // If the neighbours coincide, it falls back to a forward difference, or a backward
                // one for the last point.
                if (i < n - 1) {
                    t = trail.get(i + 1).m_82546_(trail.get(i));
                } else {
                    t = trail.get(i).m_82546_(trail.get(i - 1));
                }
            }

            tangents[i] = t.m_82541_();
        }

        return tangents;
    }

    /**
     * 计算面向摄像机的右向量
     */
    private Vec3[] calculateRightVectors(List<Vec3> trail, Vec3[] tangents, Vec3 camPos, Vec3 entityPos) {
        int n = trail.size();
        Vec3[] rightVecs = new Vec3[n];

        for (int i = 0; i < n; i++) {
            Vec3 pos = trail.get(i);

            // 计算点到摄像机的方向
            Vec3 r = pos.m_82546_(entityPos);
            // Equals camPos minus the trail point, i.e. the direction from that point toward the
            // camera.
            Vec3 viewDir = camPos.m_82546_(entityPos).m_82546_(r);

            // 计算右向量：视图方向与切线的叉积
            Vec3 right = viewDir.m_82537_(tangents[i]);

            // 处理共线情况
            if (right.m_82556_() <= 1.0E-6) {
                Quaternionf q = this.f_114476_.m_253208_();
                Vector3f tmp = new Vector3f(1, 0, 0);
                q.transform(tmp);
                right = new Vec3(tmp.x(), tmp.y(), tmp.z());
            }

            rightVecs[i] = right.m_82541_();
        }

        // 平滑右向量以减少扭曲
        smoothRightVectors(rightVecs);

        return rightVecs;
    }

    /**
     * 平滑右向量以减少扭曲
     */
    private void smoothRightVectors(Vec3[] vecs) {
        // Smoothing needs at least two vectors; shorter arrays are left untouched.
        if (vecs.length < 2) return;

        Vec3[] smoothed = new Vec3[vecs.length];

        // 第一个点保持不变
        smoothed[0] = vecs[0];

        // 使用邻居加权平均
        for (int i = 1; i < vecs.length - 1; i++) {
            Vec3 prev = vecs[i - 1];
            Vec3 curr = vecs[i];
            Vec3 next = vecs[i + 1];

            // 确保方向一致
            if (curr.m_82526_(prev) < 0) curr = curr.m_82490_(-1);
            if (next.m_82526_(curr) < 0) next = next.m_82490_(-1);

            // 加权平均
            smoothed[i] = prev.m_82490_(0.25)
                    .m_82549_(curr.m_82490_(0.5))
                    .m_82549_(next.m_82490_(0.25))
                    .m_82541_();
        }

        // 最后一个点保持不变
        smoothed[vecs.length - 1] = vecs[vecs.length - 1];

        // 复制回原数组
        System.arraycopy(smoothed, 0, vecs, 0, smoothed.length);
    }

    /**
     * 获取插值后的位置
     */
    private Vec3 getInterpolatedPosition(T entity, float partialTicks) {
        // Interpolates each axis between a stored earlier position and the current one, e.g. x 10
        // → 11 at partialTicks 0.5 gives 10.5. This matches the point the pose stack is drawn
        // from.
        return new Vec3(
                Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_())
        );
    }

    /**
     * 添加顶点到缓冲区
     */
    private void addVertex(VertexConsumer builder, Matrix4f mat, Matrix3f norm, Vec3 pos,
                           float r, float g, float b, float a, float u, float v, int packedLight) {
        // Converts the 0–1 colour floats back to 0–255 with truncation, e.g. alpha 0.9 becomes
        // 229. Every vertex gets the same +Z normal.
        builder.m_252986_(mat, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255))
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_) // 无覆盖纹理
                .m_85969_(packedLight) // 使用环境光照
                .m_252939_(norm, 0.0F, 0.0F, 1.0F) // 简化法线
                .m_5752_();
    }
}
