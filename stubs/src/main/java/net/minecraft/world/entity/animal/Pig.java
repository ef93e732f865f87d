// Stand-in for Minecraft: the vanilla Pig (stats only, no AI).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Pig extends Mob {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
        setBaseAttributes(10.0, 2.0, 0.0);
    }
}
