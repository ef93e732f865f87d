// Stand-in for SlashBlade: combo states of SlashBlade's own slash arts.
package mods.flammpfeil.slashblade.registry;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.slasharts.ComboState;
import mods.flammpfeil.slashblade.slasharts.Drive;
import mods.flammpfeil.slashblade.util.AttackManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ComboStateRegistry {
    public static final DeferredRegister<ComboState> COMBO_STATE = DeferredRegister.create(ComboState.REGISTRY_KEY, SlashBlade.MODID);

    public static final RegistryObject<ComboState> WAVE_EDGE = COMBO_STATE.register("wave_edge", () -> art(10,
            ComboState.TimeLineTickAction.getBuilder()
                    .put(0, e -> Drive.doSlash(e, 0F, 20, Vec3.f_82478_, false, attack(e) * 0.5, 1.5F))
                    .put(2, e -> Drive.doSlash(e, 45F, 20, Vec3.f_82478_, false, attack(e) * 0.5, 1.5F))
                    .put(4, e -> Drive.doSlash(e, -45F, 20, Vec3.f_82478_, false, attack(e) * 0.5, 1.5F)).build()));
    /**
     * Judgement cut here is a single area attack on its first tick, at the point 5 blocks along
     * the look direction from the eyes; in SlashBlade it spawns a judgement-cut entity instead.
     */
    public static final RegistryObject<ComboState> JUDGEMENT_CUT = COMBO_STATE.register("judgement_cut", () -> art(10,
            ComboState.TimeLineTickAction.getBuilder()
                    .put(0, e -> AttackManager.areaAttack(e, e.m_146892_().m_82549_(e.m_20154_().m_82490_(5)), 3, attack(e))).build()));
    public static final RegistryObject<ComboState> CIRCLE_SLASH = COMBO_STATE.register("circle_slash", () -> art(6,
            ComboState.TimeLineTickAction.getBuilder()
                    .put(0, e -> AttackManager.doSlash(e, 0F, false, attack(e))).build()));

    private static ComboState art(int length, java.util.function.Consumer<LivingEntity> action) {
        return ComboState.Builder.newInstance().startAndEnd(0, length).priority(50)
                .next(e -> SlashBlade.prefix("none")).nextOfTimeout(e -> SlashBlade.prefix("none"))
                .addTickAction(action).build();
    }

    private static float attack(LivingEntity e) {
        return (float) e.m_21133_(Attributes.f_22281_);
    }
}
