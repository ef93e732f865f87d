// Stand-in for Minecraft: damage source factory of a level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Every call builds a new source; the game caches fixed ones such as generic and magic.
 */
public class DamageSources {
    /** source */
    public DamageSource m_269079_(ResourceKey<DamageType> key) { return new DamageSource(key); }

    /** generic */
    public DamageSource m_269425_() { return m_269079_(DamageTypes.f_268566_); }

    /** magic */
    public DamageSource m_269251_() { return m_269079_(DamageTypes.f_268515_); }

    /** indirectMagic(direct, causing) */
    public DamageSource m_269036_(Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.INDIRECT_MAGIC, direct, causing);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player, player); }

    /** mobAttack */
    public DamageSource m_269333_(@Nullable LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
}
