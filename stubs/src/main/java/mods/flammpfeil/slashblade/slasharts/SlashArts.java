// Stand-in for SlashBlade: a slash art naming the combo state it starts.
package mods.flammpfeil.slashblade.slasharts;

import java.util.function.Function;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryManager;

public class SlashArts {
    public static final ResourceKey<Registry<SlashArts>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("slash_arts"));
    private final Function<LivingEntity, ResourceLocation> comboState;

    public SlashArts(Function<LivingEntity, ResourceLocation> comboState) {
        this.comboState = comboState;
    }

    public ResourceLocation getComboState(LivingEntity user) {
        return comboState.apply(user);
    }

    /**
     * Host call: performs the slash art of the user's main-hand blade. Posts PerformSlashArtEvent and, unless
     * it is canceled, starts the art's combo. Returns the started combo, or null.
     */
    public static ComboState perform(LivingEntity user) {
        ItemStack blade = user.m_21205_();
        ISlashBladeState state = blade.getCapability(ItemSlashBlade.BLADESTATE).orElse(null);
        if (state == null) return null;
        SlashArts art = RegistryManager.get(REGISTRY_KEY).getValue(state.getSlashArtsKey());
        if (art == null) return null;
        if (MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.PerformSlashArtEvent(blade, state, user))) return null;
        ComboState combo = RegistryManager.get(ComboState.REGISTRY_KEY).getValue(art.getComboState(user));
        if (combo != null) ComboState.start(user, combo);
        return combo;
    }
}
