// Stand-in for Minecraft: particle options (type + parameters).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
