// Stand-in for Minecraft: CriterionTriggerInstance, an advancement criterion condition.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    /** getCriterion: the trigger id. */
    ResourceLocation m_7294_();
}
