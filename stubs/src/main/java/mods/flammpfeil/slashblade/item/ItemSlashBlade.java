// Stand-in for SlashBlade: the slash blade item carrying a BLADESTATE capability.
package mods.flammpfeil.slashblade.item;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.slasharts.ComboState;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.RegistryManager;

public class ItemSlashBlade extends SwordItem {
    public static final Capability<ISlashBladeState> BLADESTATE = CapabilityManager.get(new CapabilityToken<>() {});
    static final UUID BASE_ATTACK_UUID = UUID.fromString("5f1c2a7e-3b8d-4c6a-9e21-7d4b0a9c8e13");

    public ItemSlashBlade(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        SlashBladeState state = new SlashBladeState();
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("bladeState")) state.deserializeNBT(tag.m_128469_("bladeState"));
        return new StateProvider(state);
    }

    public static ISlashBladeState stateOf(ItemStack stack) {
        return stack.getCapability(BLADESTATE).orElse(new SlashBladeState());
    }

    /** The state's max damage when set (named blades), else the item's. */
    @Override
    public int getMaxDamage(ItemStack stack) {
        int max = stack.getCapability(BLADESTATE).map(ISlashBladeState::getMaxDamage).orElse(0);
        return max > 0 ? max : super.getMaxDamage(stack);
    }

    @Override
    public String m_5671_(ItemStack stack) {
        String key = stateOf(stack).getTranslationKey();
        return key.isEmpty() ? super.m_5671_(stack) : key;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    public void appendSwordType(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        EnumSet<SwordType> types = SwordType.from(stack);
        if (types.contains(SwordType.SEALED)) return;
        if (types.contains(SwordType.BEWITCHED)) tooltip.add(Component.m_237115_("slashblade.sword_type.bewitched").m_130940_(ChatFormatting.DARK_PURPLE));
        else if (types.contains(SwordType.ENCHANTED)) tooltip.add(Component.m_237115_("slashblade.sword_type.enchanted").m_130940_(ChatFormatting.DARK_AQUA));
        else tooltip.add(Component.m_237115_("slashblade.sword_type.noname").m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * This tooltip holds only the sword type line and the special effect descriptions, whereas
     * SlashBlade's blade tooltip also lists more of the state, such as kill count and proud souls.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        appendSwordType(stack, level, tooltip, flag);
        for (ResourceLocation id : stateOf(stack).getSpecialEffects()) {
            SpecialEffect se = RegistryManager.get(SpecialEffect.REGISTRY_KEY).getValue(id);
            if (se != null) tooltip.add(se.getDescription());
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        stack.getCapability(BLADESTATE).ifPresent(state ->
                MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.UpdateEvent(stack, state, level, entity, slot, selected)));
        if (selected && entity instanceof LivingEntity living) ComboState.tickActive(living);
    }

    @Override
    public Map<Attribute, List<AttributeModifier>> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Map<Attribute, List<AttributeModifier>> map = super.getAttributeModifiers(slot, stack);
        if (slot == EquipmentSlot.MAINHAND) {
            stack.getCapability(BLADESTATE).ifPresent(state -> {
                // The blade's attack comes from its state: it takes the place of the sword's tier damage.
                List<AttributeModifier> list = new ArrayList<>(map.getOrDefault(Attributes.f_22281_, List.of()));
                list.removeIf(m -> m.m_22209_().equals(f_41374_));
                list.add(new AttributeModifier(BASE_ATTACK_UUID, "slashblade base attack", state.getBaseAttackModifier(), AttributeModifier.Operation.ADDITION));
                map.put(Attributes.f_22281_, list);
            });
        }
        return map;
    }

    static final class StateProvider implements ICapabilitySerializable<CompoundTag> {
        private final SlashBladeState state;
        private final LazyOptional<ISlashBladeState> opt;

        StateProvider(SlashBladeState state) {
            this.state = state;
            this.opt = LazyOptional.of(() -> state);
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
            return BLADESTATE.orEmpty(cap, opt);
        }

        @Override
        public CompoundTag serializeNBT() { return state.serializeNBT(); }

        @Override
        public void deserializeNBT(CompoundTag tag) { state.deserializeNBT(tag); }
    }
}
