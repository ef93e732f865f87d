// Stand-in for legendreliclib: Forge-bus event posted when a player presses the TypeMaker key.
package com.lormetia.legendreliclib.lib.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class TypeMakerPressedEvent extends Event {
    private final Player player;

    public TypeMakerPressedEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
