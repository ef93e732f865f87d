// Stand-in for Minecraft: InventoryChangeTrigger, the "has item in inventory" criterion (recipes are written without advancements).
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static class TriggerInstance implements CriterionTriggerInstance {
        public static TriggerInstance m_43199_(ItemLike... items) { return new TriggerInstance(); }

        public static TriggerInstance hasTag(TagKey<Item> tag) { return new TriggerInstance(); }
    }
}
