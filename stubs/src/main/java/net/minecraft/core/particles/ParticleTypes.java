// Stand-in for Minecraft: vanilla particle types the mod names (names are best guesses).
package net.minecraft.core.particles;

public class ParticleTypes {
    /** PORTAL */
    public static final SimpleParticleType f_123760_ = new SimpleParticleType(false, "portal");
    /** SWEEP_ATTACK */
    public static final SimpleParticleType f_123766_ = new SimpleParticleType(true, "sweep_attack");
    /** WITCH */
    public static final SimpleParticleType f_123771_ = new SimpleParticleType(false, "witch");
    /** DRAGON_BREATH */
    public static final SimpleParticleType f_123799_ = new SimpleParticleType(false, "dragon_breath");
    /** END_ROD */
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false, "end_rod");
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true, "explosion");
}
