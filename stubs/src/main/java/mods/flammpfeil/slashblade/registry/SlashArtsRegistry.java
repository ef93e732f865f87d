// Stand-in for SlashBlade: SlashBlade's own slash arts.
package mods.flammpfeil.slashblade.registry;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.slasharts.SlashArts;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class SlashArtsRegistry {
    public static final DeferredRegister<SlashArts> SLASH_ARTS = DeferredRegister.create(SlashArts.REGISTRY_KEY, SlashBlade.MODID);
    public static final RegistryObject<SlashArts> WAVE_EDGE = SLASH_ARTS.register("wave_edge", () -> new SlashArts(e -> ComboStateRegistry.WAVE_EDGE.getId()));
    public static final RegistryObject<SlashArts> JUDGEMENT_CUT = SLASH_ARTS.register("judgement_cut", () -> new SlashArts(e -> ComboStateRegistry.JUDGEMENT_CUT.getId()));
    public static final RegistryObject<SlashArts> CIRCLE_SLASH = SLASH_ARTS.register("circle_slash", () -> new SlashArts(e -> ComboStateRegistry.CIRCLE_SLASH.getId()));
}
