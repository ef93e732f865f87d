// Stand-in for Minecraft: the vanilla Warden (stats only, no AI).
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
        setBaseAttributes(500.0, 30.0, 0.0);
    }
}
