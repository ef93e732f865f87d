// Stand-in for Minecraft: CriterionTriggerInstance, an advancement criterion condition.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
