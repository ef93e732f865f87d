// Stand-in for Forge: posted each time a stack's attribute modifiers for a slot are computed.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slotType;
    private final Map<Attribute, List<AttributeModifier>> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slotType, Map<Attribute, List<AttributeModifier>> modifiers) {
        this.stack = stack;
        this.slotType = slotType;
        this.modifiers = modifiers;
    }

    public ItemStack getItemStack() { return stack; }

    public EquipmentSlot getSlotType() { return slotType; }

    /** The result map itself (mutable). */
    public Map<Attribute, List<AttributeModifier>> getModifiers() { return modifiers; }

    /** Adds unless an equal modifier is already there for the attribute; true if it changed. */
    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        List<AttributeModifier> list = new ArrayList<>(modifiers.getOrDefault(attribute, List.of()));
        if (list.contains(modifier)) return false;
        list.add(modifier);
        modifiers.put(attribute, list);
        return true;
    }
}
