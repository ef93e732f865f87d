// Stand-in for SlashBlade: SlashBlade's projectile base (summoned-sword style entities).
package mods.flammpfeil.slashblade.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends net.minecraft.world.entity.projectile.Projectile {
    public Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {}
}
