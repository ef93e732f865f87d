// Stand-in for Minecraft: a particle type without parameters.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }

    SimpleParticleType(boolean overrideLimiter, String id) { super(overrideLimiter, id); }
}
