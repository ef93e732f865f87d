// Stand-in for SlashBlade: plain slash attacks (host helper posting DoSlashEvent).
package mods.flammpfeil.slashblade.util;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

public class AttackManager {
    /** A slash of the held blade: posts DoSlashEvent, then (unless canceled) hurts others within 4 blocks. */
    public static void doSlash(LivingEntity user, float roll, boolean critical, float damage) {
        ItemStack blade = user.m_21205_();
        SlashBladeEvent.DoSlashEvent event = new SlashBladeEvent.DoSlashEvent(blade, ItemSlashBlade.stateOf(blade), user, roll, critical, damage);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        areaAttack(user, user.m_20182_(), 4, event.getDamage());
    }

    /** Server only: hurts each living entity other than the user whose position is within radius of center. */
    public static void areaAttack(LivingEntity user, Vec3 center, double radius, float damage) {
        if (user.m_9236_().f_46443_) return;
        DamageSource src = user instanceof Player p ? user.m_9236_().m_269111_().m_269075_(p) : user.m_9236_().m_269111_().m_269333_(user);
        double reach = Math.sqrt(center.m_82546_(user.m_20182_()).m_82556_()) + radius;
        for (LivingEntity e : user.m_9236_().m_6443_(LivingEntity.class, user.m_20191_().m_82400_(reach),
                e -> e != user && e.m_20182_().m_82546_(center).m_82556_() <= radius * radius)) {
            e.m_6469_(src, damage);
        }
    }
}
