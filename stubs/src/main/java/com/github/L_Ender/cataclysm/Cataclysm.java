// Stand-in for Cataclysm: the mod's start; attaches its registers to the mod bus.
package com.github.L_Ender.cataclysm;

import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraftforge.eventbus.api.IEventBus;

public final class Cataclysm {
    public static void init(IEventBus modBus) {
        ModEntities.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
    }
}
