// Stand-in for Minecraft: the vanilla Zombie (stats only, no AI).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        setBaseAttributes(20.0, 3.0, 2.0);
    }
}
