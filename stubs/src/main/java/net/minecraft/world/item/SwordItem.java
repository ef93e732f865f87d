// Stand-in for Minecraft: SwordItem, a tiered weapon with a main-hand attack damage modifier.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    /**
     * The attackSpeed argument is ignored, whereas Minecraft's SwordItem also adds a main-hand
     * attack speed modifier built from it.
     */
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    @Override
    public Map<Attribute, List<AttributeModifier>> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Map<Attribute, List<AttributeModifier>> map = super.getAttributeModifiers(slot, stack);
        if (slot == EquipmentSlot.MAINHAND) {
            List<AttributeModifier> list = new ArrayList<>(map.getOrDefault(Attributes.f_22281_, List.of()));
            list.add(new AttributeModifier(f_41374_, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION));
            map.put(Attributes.f_22281_, list);
        }
        return map;
    }
}
