// Stand-in for Forge: model baking events (mod bus).
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event implements IModBusEvent {
    public static class ModifyBakingResult extends ModelEvent {
        private final Map<ResourceLocation, Object> models;

        public ModifyBakingResult(Map<ResourceLocation, Object> models) { this.models = models; }

        /** The baked models by location (mutable). */
        public Map<ResourceLocation, Object> getModels() { return models; }
    }
}
