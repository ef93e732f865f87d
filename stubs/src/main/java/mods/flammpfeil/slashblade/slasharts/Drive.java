// Stand-in for SlashBlade: spawns a flying slash (EntityDrive) for a user.
package mods.flammpfeil.slashblade.slasharts;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.registry.SlashBladeEntities;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Drive {
    /** Server only: spawns a drive owned by the user at its eye position (+offset) flying along its look. */
    public static @Nullable EntityDrive doSlash(LivingEntity user, float roll, int lifetime, Vec3 offset, boolean critical, double damage, float speed) {
        Level level = user.m_9236_();
        if (level.f_46443_) return null;
        EntityDrive drive = new EntityDrive(SlashBladeEntities.DRIVE.get(), level);
        Vec3 pos = user.m_146892_().m_82549_(offset);
        drive.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        drive.m_146922_(user.m_146908_());
        drive.m_146926_(user.m_146909_());
        drive.m_5602_(user);
        drive.setDamage(damage);
        drive.setSpeed(speed);
        drive.setRotationRoll(roll);
        drive.setLifetime(lifetime);
        drive.setCritical(critical);
        drive.setColor(ItemSlashBlade.stateOf(user.m_21205_()).getColorCode());
        drive.m_20256_(user.m_20154_().m_82490_(speed));
        level.m_7967_(drive);
        return drive;
    }
}
