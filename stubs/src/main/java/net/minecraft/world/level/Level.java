// Stand-in for Minecraft: a level holding entities; the host ticks it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    /** Particles and sounds this level produced (host record, so a caller can count them). */
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private long dayTime;

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    /** Host: ticks every live entity (tickCount++ then tick), drops removed ones, then posts LevelTickEvent. */
    public void tick() {
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.m_213877_() || e.m_9236_() != this) continue;
            e.f_19797_++;
            e.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(this));
    }

    /** Host: every entity in the level (removed ones until the next tick). */
    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    /** addFreshEntity: adds the entity and calls onAddedToWorld; false if removed or already present */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.get(entity.m_19879_()) == entity) return false;
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        entity.onAddedToWorld();
        return true;
    }

    /** getEntity(id) */
    @Nullable public Entity m_6815_(int id) {
        Entity e = entities.get(id);
        return e == null || e.m_213877_() ? null : e;
    }

    /** getEntitiesOfClass: live entities of the class whose box intersects the area and pass the filter */
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (!e.m_213877_() && clazz.isInstance(e) && e.m_20191_().m_82381_(area) && filter.test(clazz.cast(e))) out.add(clazz.cast(e));
        }
        return out;
    }

    /** getEntitiesOfClass without filter (spectators excluded) */
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB area) { return m_6443_(clazz, area, e -> !e.m_5833_()); }

    /** players */
    public List<Player> m_6907_() { return m_6443_(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), e -> true); }

    /** damageSources */
    public DamageSources m_269111_() { return damageSources; }

    /** registryAccess */
    public RegistryAccess m_9598_() { return RegistryAccess.HOST; }

    /** Host: sets the day time. */
    public void setDayTime(long time) { dayTime = time; }

    /** isNight: day time in 13000..23000 */
    public boolean m_46462_() {
        long t = Math.floorMod(dayTime, 24000L);
        return t >= 13000 && t <= 23000;
    }

    /** addParticle (client only; recorded) */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        if (f_46443_) particles.add(new Particle(type, x, y, z, 0, xd, yd, zd, 0));
    }

    /** playSound (server broadcast; recorded) */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!f_46443_) sounds.add(new Sound(player, x, y, z, sound, source, volume, pitch));
    }

    public record Particle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public record Sound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
