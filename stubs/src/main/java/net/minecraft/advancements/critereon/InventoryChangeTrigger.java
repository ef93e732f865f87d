// Stand-in for Minecraft: InventoryChangeTrigger, the "has item in inventory" criterion.
package net.minecraft.advancements.critereon;

import java.util.List;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static final ResourceLocation ID = new ResourceLocation("minecraft", "inventory_changed");

    public static class TriggerInstance implements CriterionTriggerInstance {
        @Nullable private final TagKey<Item> tag;

        public TriggerInstance(List<Item> items, @Nullable TagKey<Item> tag) {
            this.tag = tag;
        }

        public static TriggerInstance m_43199_(ItemLike... items) { return new TriggerInstance(Stream.of(items).map(ItemLike::m_5456_).toList(), null); }

        public static TriggerInstance hasTag(TagKey<Item> tag) { return new TriggerInstance(List.of(), tag); }

        @Nullable public TagKey<Item> getTag() { return tag; }

        @Override public ResourceLocation m_7294_() { return ID; }
    }
}
