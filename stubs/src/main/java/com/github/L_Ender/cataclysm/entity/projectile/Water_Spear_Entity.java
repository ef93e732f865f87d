// Stand-in for Cataclysm: the water spear projectile (flies straight, hurts the first living entity it touches).
package com.github.L_Ender.cataclysm.entity.projectile;

import java.util.Comparator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Water_Spear_Entity extends Projectile {
    private static final int LIFETIME = 100;
    private float damage;

    public Water_Spear_Entity(EntityType<? extends Water_Spear_Entity> type, Level level) {
        super(type, level);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    /** Moves along the delta movement in half-block steps; on the server the first touched target is hurt. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ > LIFETIME) {
            m_146870_();
            return;
        }
        Vec3 v = m_20184_();
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(v.m_82556_()) / 0.5));
        Entity owner = m_19749_();
        for (int i = 0; i < steps; i++) {
            m_146884_(m_20182_().m_82549_(v.m_82490_(1.0 / steps)));
            if (m_9236_().f_46443_) continue;
            LivingEntity target = m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != owner && e.m_6084_())
                    .stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
            if (target != null) {
                DamageSources sources = m_9236_().m_269111_();
                target.m_6469_(owner instanceof Player p ? sources.m_269075_(p)
                        : sources.m_269333_(owner instanceof LivingEntity l ? l : null), damage);
                m_146870_();
                return;
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", damage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        damage = tag.m_128457_("Damage");
    }
}
