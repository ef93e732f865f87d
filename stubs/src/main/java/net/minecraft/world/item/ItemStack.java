// Stand-in for Minecraft: ItemStack (count, tag, damage, enchantments, Forge capabilities).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack f_41583_ = new ItemStack();
    public static final ItemStack EMPTY = f_41583_;
    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    private ItemStack() {
        super(ItemStack.class);
        this.item = null;
    }

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this(item, count, null); }

    /** The tag is set before the capabilities are gathered (the item's own provider, then AttachCapabilitiesEvent). */
    public ItemStack(ItemLike item, int count, @Nullable CompoundTag tag) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        // Forge takes this third argument as saved capability data, not as the item tag; here it
        // becomes the tag and is passed to initCapabilities.
        this.tag = tag;
        if (this.item != null && this.item != Items.f_41852_) gatherCapabilities(this.item.initCapabilities(this, tag));
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41774_(int n) { count -= n; }

    @Nullable public CompoundTag m_41783_() { return tag; }
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41776_() { return m_41619_() ? 0 : item.getMaxDamage(this); }
    public boolean m_41763_() { return !m_41619_() && item.isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable")); }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }

    /** hurt: adds damage (Unbreaking may skip points); true when the stack is now broken. */
    public boolean m_220157_(int amount, RandomSource random) {
        if (!m_41763_() || amount <= 0) return false;
        int unbreaking = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44986_, this), ignored = 0;
        // Any item skips a point with chance level/(level+1), e.g. 3/4 at level 3; Minecraft gives
        // armor only 40% of that, 0.3.
        for (int i = 0; unbreaking > 0 && i < amount; i++) if (random.m_188503_(unbreaking + 1) > 0) ignored++;
        amount -= ignored;
        if (amount <= 0) return false;
        m_41721_(m_41773_() + amount);
        return m_41773_() >= m_41776_();
    }

    /** hurtAndBreak: server side only; when broken, calls onBroken, shrinks by one and resets the damage. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike Minecraft, creative-mode players still wear items down, and Forge's damageItem
        // hook never adjusts the amount.
        if (entity.m_9236_().f_46443_ || !m_41763_()) return;
        if (m_220157_(amount, entity.m_217043_())) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public ListTag m_41785_() { return tag == null ? new ListTag() : tag.m_128437_("Enchantments", Tag.TAG_COMPOUND); }
    public boolean m_41793_() { return !m_41785_().isEmpty(); }

    /** enchant: appends {id, lvl} to the "Enchantments" list. */
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41785_();
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        e.m_128376_("lvl", (short) level);
        list.add(e);
        m_41784_().m_128365_("Enchantments", list);
    }

    /** getAttributeModifiers: the item's map, then ItemAttributeModifierEvent; returns the event's map. */
    public Map<Attribute, List<AttributeModifier>> getAttributeModifiers(EquipmentSlot slot) {
        // Unlike Minecraft, an AttributeModifiers list in the tag never replaces the item's own
        // map.
        Map<Attribute, List<AttributeModifier>> map = m_41619_() ? new LinkedHashMap<>() : item.getAttributeModifiers(slot, this);
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, map);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    /**
     * A custom display.Name in the tag is ignored; Minecraft shows it instead of the item's name.
     */
    public Component m_41786_() { return m_41720_().m_7626_(this); }

    /** getTooltipLines: the name, then the item's appendHoverText lines. */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        // Minecraft also adds enchantment and modifier lines and posts ItemTooltipEvent.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        if (!m_41619_()) item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    /** save: {id, Count, tag, ForgeCaps}. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null && !caps.m_128456_()) out.m_128365_("ForgeCaps", caps);
        return out;
    }

    /** of: the stack saved by m_41739_ (EMPTY for an unknown item). */
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"), in.m_128441_("tag") ? in.m_128469_("tag").m_6426_() : null);
        if (in.m_128441_("ForgeCaps")) stack.deserializeCaps(in.m_128469_("ForgeCaps"));
        return stack;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
