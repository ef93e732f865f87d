// Stand-in for Minecraft: Camera, the viewer's position and rotation (set by the host).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();
    private float xRot, yRot;

    /** Host: moves the camera. */
    public void setPosition(Vec3 position) { this.position = position; }

    /** Host: turns the camera (degrees), as vanilla's setRotation does. */
    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
    }

    public Vec3 m_90583_() { return position; }
    public Quaternionf m_253121_() { return rotation; }
    public float m_90589_() { return xRot; }
    public float m_90590_() { return yRot; }
}
