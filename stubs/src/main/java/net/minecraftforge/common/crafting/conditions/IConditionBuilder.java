// Stand-in for Forge: recipe-condition helper mixin (the mod calls none of its helpers).
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {}
