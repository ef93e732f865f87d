// Stand-in for SlashBlade: events about named-blade definitions.
package mods.flammpfeil.slashblade.event;

import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class SlashBladeRegistryEvent extends Event {
    /** Posted by SlashBladeDefinition.getBlade() with the built blade; listeners may edit it. */
    public static class Post extends SlashBladeRegistryEvent {
        private final SlashBladeDefinition definition;
        private final ItemStack blade;

        public Post(SlashBladeDefinition definition, ItemStack blade) {
            this.definition = definition;
            this.blade = blade;
        }

        public SlashBladeDefinition getSlashBladeDefinition() { return definition; }
        public ItemStack getBlade() { return blade; }
    }
}
