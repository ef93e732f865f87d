// Stand-in for Minecraft: EntityRenderDispatcher, holds the renderers per entity type and the camera.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public Camera f_114358_ = new Camera();

    /** cameraOrientation */
    public Quaternionf m_253208_() { return f_114358_.m_253121_(); }

    /** getRenderer: the renderer registered for the entity's type. */
    @SuppressWarnings("unchecked")
    @Nullable public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}
