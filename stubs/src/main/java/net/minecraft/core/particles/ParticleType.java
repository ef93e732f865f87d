// Stand-in for Minecraft: a particle type (named by its vanilla id).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    final String id;

    protected ParticleType(boolean overrideLimiter) { this(overrideLimiter, "?"); }

    ParticleType(boolean overrideLimiter, String id) {
        this.id = id;
    }

    @Override public String toString() { return "minecraft:" + id; }
}
