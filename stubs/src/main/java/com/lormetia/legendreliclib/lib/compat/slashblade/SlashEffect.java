// Stand-in for legendreliclib: extra SlashBlade slash effects.
package com.lormetia.legendreliclib.lib.compat.slashblade;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public final class SlashEffect {
    public static final class SakuraEnd {
        /**
         * Hurts, once with {@code damage}, every other living entity within reach (the entity-reach attribute,
         * else 4 blocks) of the user's eyes (+ offset) that lies in front of it. Roll, mute and critical only
         * shape the visuals, which the stand-in does not draw.
         */
        public static void doSlash(LivingEntity user, float roll, Vec3 offset, boolean mute, boolean critical, double damage) {
            Attribute reachAttr = ForgeMod.ENTITY_REACH.get();
            double reach = user.m_21051_(reachAttr) != null ? user.m_21133_(reachAttr) : 4;
            Vec3 origin = user.m_146892_().m_82549_(offset), look = user.m_20154_();
            DamageSource source = user instanceof Player p
                    ? user.m_9236_().m_269111_().m_269075_(p) : user.m_9236_().m_269111_().m_269333_(user);
            for (LivingEntity e : user.m_9236_().m_6443_(LivingEntity.class, user.m_20191_().m_82400_(reach),
                    e -> e != user && e.m_6084_())) {
                Vec3 to = e.m_20182_().m_82520_(0, e.m_20206_() / 2, 0).m_82546_(origin);
                if (to.m_82556_() <= reach * reach && look.m_82526_(to) > 0) e.m_6469_(source, (float) damage);
            }
        }
    }
}
