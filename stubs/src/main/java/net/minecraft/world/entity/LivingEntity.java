// Stand-in for Minecraft: a living entity (attributes, health/absorption, hurt/heal/death with Forge events, effects, equipment).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    /** Sets the base values of the main attributes and fills health to the new maximum. */
    protected void setBaseAttributes(double maxHealth, double attackDamage, double armor) {
        m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        m_21051_(Attributes.f_22281_).m_22100_(attackDamage);
        m_21051_(Attributes.f_22284_).m_22100_(armor);
        health = m_21233_();
    }

    /** The main-hand stack's modifiers for the attribute, asked for each time a value is computed. */
    private Collection<AttributeModifier> heldModifiers(Attribute attribute) {
        ItemStack stack = m_21205_();
        if (stack.m_41619_()) return List.of();
        List<AttributeModifier> list = stack.getAttributeModifiers(EquipmentSlot.MAINHAND).get(attribute);
        return list == null ? List.of() : list;
    }

    /** getAttribute: created on first use with the attribute's default as base */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, this::heldModifiers));
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    /** setHealth: clamped to 0..max */
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }

    public float m_6103_() { return absorption; }
    public void m_7911_(float value) { absorption = Math.max(0, value); }

    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0; }

    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }

    /** heal: LivingHealEvent first (cancel or amount <= 0: nothing) */
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount > 0 && health > 0) m_21153_(health + amount);
    }

    /** hurt: server only, not when invulnerable, dead or f_19802_ > 10; LivingHurtEvent may change or cancel it */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_6673_(source) || m_21224_() || dead || f_19802_ > 10) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        if (amount <= 0) return false;
        float left = Math.max(amount - absorption, 0);
        m_7911_(absorption - (amount - left));
        if (left > 0) m_21153_(health - left);
        f_19802_ = 20;
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** die: LivingDeathEvent (cancel: stays), then removed as killed */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        m_142687_(RemovalReason.KILLED);
    }

    /** addEffect: adds, or merges into the active one (stronger/longer wins) */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.m_19558_(effect);
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    /** Forge: removes the effects the item cures (milk: all); server only */
    public boolean curePotionEffects(ItemStack curative) {
        if (m_9236_().f_46443_) return false;
        return activeEffects.values().removeIf(e -> e.isCurativeItem(curative));
    }

    /** getItemBySlot / setItemSlot */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** broadcastBreakEvent (no effects here) */
    public void m_21166_(EquipmentSlot slot) {}

    public boolean m_6162_() { return false; }

    /** tick: base tick, hurt cooldown, effect durations, main-hand inventory tick, health kept within max */
    @Override public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        for (MobEffectInstance e : new ArrayList<>(activeEffects.values())) {
            if (!e.tickDown()) activeEffects.remove(e.m_19544_(), e);
        }
        ItemStack hand = m_21205_();
        if (!hand.m_41619_()) hand.m_41720_().m_6883_(hand, m_9236_(), this, 0, true);
        if (health > m_21233_()) m_21153_(m_21233_());
    }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128350_("AbsorptionAmount", absorption);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        m_7911_(tag.m_128457_("AbsorptionAmount"));
    }
}
