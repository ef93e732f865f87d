// Stand-in for SlashBlade: events about named-blade definitions.
package mods.flammpfeil.slashblade.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class SlashBladeRegistryEvent extends Event {
    /** Posted by SlashBladeDefinition.getBlade() with the built blade; listeners may edit it. */
    public static class Post extends SlashBladeRegistryEvent {
        private final ItemStack blade;

        public Post(ItemStack blade) {
            this.blade = blade;
        }

        public ItemStack getBlade() { return blade; }
    }
}
