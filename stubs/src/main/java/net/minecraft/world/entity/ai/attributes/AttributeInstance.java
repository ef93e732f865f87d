// Stand-in for Minecraft: an entity's attribute (base value + modifiers, plus any extra modifiers its owner supplies).
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Function<Attribute, Collection<AttributeModifier>> extra;
    private double baseValue;

    /** extra: modifiers applied on top (e.g. the held item's), asked for at each computation */
    public AttributeInstance(Attribute attribute, Function<Attribute, Collection<AttributeModifier>> extra) {
        this.attribute = attribute;
        this.extra = extra;
        this.baseValue = attribute.m_22082_();
    }

    public AttributeInstance(Attribute attribute) { this(attribute, a -> List.of()); }

    /** setBaseValue */
    public void m_22100_(double value) { baseValue = value; }

    /** getModifier */
    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /** addTransientModifier */
    public void m_22118_(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** removeModifier(UUID) */
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /** getValue: base + ADDITION, then + base'·MULTIPLY_BASE, then ×(1+MULTIPLY_TOTAL), sanitized */
    public double m_22135_() {
        Map<UUID, AttributeModifier> all = new LinkedHashMap<>();
        // extra is read on every call, and a stored modifier with the same UUID overrides one from
        // it; Minecraft instead adds and removes equipment modifiers on the instance itself and
        // caches the value.
        for (AttributeModifier m : extra.apply(attribute)) all.put(m.m_22209_(), m);
        all.putAll(modifiers);
        List<AttributeModifier> list = new ArrayList<>(all.values());
        double base = baseValue;
        for (AttributeModifier m : list) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : list) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : list) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.m_22218_();
        return attribute.m_6740_(value);
    }
}
