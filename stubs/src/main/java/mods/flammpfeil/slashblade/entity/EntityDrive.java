// Stand-in for SlashBlade: the drive, a flying slash that hurts what it touches and expires.
package mods.flammpfeil.slashblade.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class EntityDrive extends Projectile {
    private double damage = 1.0;
    private float speed = 1.0F, lifetime = 20.0F, roll;
    private int color = 0x3333FF;
    private boolean critical;
    private final Set<Integer> hit = new HashSet<>();

    public EntityDrive(EntityType<? extends EntityDrive> type, Level level) {
        super(type, level);
    }

    /**
     * This stub defines no synced entity data, so colour and roll live only in plain fields on
     * whichever side sets them. SlashBlade's EntityDrive defines them as synced data, so clients
     * receive them.
     */
    @Override
    protected void m_8097_() {}

    public double getDamage() { return damage; }
    public void setDamage(double damage) { this.damage = damage; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public void setLifetime(float lifetime) { this.lifetime = lifetime; }
    public float getRotationRoll() { return roll; }
    public void setRotationRoll(float roll) { this.roll = roll; }
    public boolean isCritical() { return critical; }
    public void setCritical(boolean critical) { this.critical = critical; }

    /** Moves along the delta movement, hits each touched living entity (not the owner) once, expires after its lifetime. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        if (!m_9236_().f_46443_) {
            Entity owner = m_19749_();
            for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != owner && e.m_6084_())) {
                if (m_213877_()) break;
                if (hit.add(e.m_19879_())) m_5790_(new EntityHitResult(e));
            }
        }
        if (f_19797_ >= lifetime && !m_213877_()) m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (!(result.m_82443_() instanceof LivingEntity target)) return;
        Entity owner = m_19749_();
        DamageSource src = owner instanceof Player p ? m_9236_().m_269111_().m_269075_(p)
                : m_9236_().m_269111_().m_269333_(owner instanceof LivingEntity l ? l : null);
        target.m_6469_(src, (float) damage);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", damage);
        tag.m_128350_("speed", speed);
        tag.m_128350_("lifetime", lifetime);
        tag.m_128350_("roll", roll);
        tag.m_128405_("color", color);
        tag.m_128379_("critical", critical);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        damage = tag.m_128459_("damage");
        speed = tag.m_128457_("speed");
        lifetime = tag.m_128457_("lifetime");
        roll = tag.m_128457_("roll");
        color = tag.m_128451_("color");
        critical = tag.m_128471_("critical");
    }
}
