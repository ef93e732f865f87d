// Stand-in for Minecraft: the server-side level; records sent particles.
package net.minecraft.server.level;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    /** sendParticles: records them; returns the number of players they go to */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }

    /** getEntity(UUID) */
    @Nullable public Entity m_8791_(UUID uuid) {
        for (Entity e : getAllEntities()) if (!e.m_213877_() && e.m_20148_().equals(uuid)) return e;
        return null;
    }
}
