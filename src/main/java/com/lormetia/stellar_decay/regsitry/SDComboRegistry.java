/*
 * Registers four ComboState entries under stellar_decay, each built by slashArt around one slash
 * art's doSlash. All four share the same frame window, priority and fallback, and they differ only
 * in the consumer fired by the timeline. The suppliers run only when the deferred register fires,
 * so no combo is built when the class loads.
 */
package com.lormetia.stellar_decay.regsitry;

import com.lormetia.stellar_decay.sa.KillFishShard;
import com.lormetia.stellar_decay.sa.ThousandBreakAll;
import com.lormetia.stellar_decay.sa.ThousandShadowKill;
import com.lormetia.stellar_decay.sa.TrustStar;

import java.util.function.Consumer;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.slasharts.ComboState;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * One combo per slash art of this mod. SDSlashArtRegistry hands out these ids; each combo runs its
 * art's doSlash once on the performing entity, then falls back to SlashBlade's "none" combo.
 */
public class SDComboRegistry {
    /**
     * The RegistryObject fields below resolve only after this register has been attached and has
     * fired.
     */
    public static final DeferredRegister<ComboState> COMBO_STATES = DeferredRegister.create(ComboState.REGISTRY_KEY, "stellar_decay");

    /**
     * The string passed to register is the combo's id; the field name is separate, so renaming a
     * field leaves the id unchanged.
     */
    public static final RegistryObject<ComboState> TrustStars = COMBO_STATES.register("trust_stars", () -> slashArt(entity -> TrustStar.doSlash(entity)));
    public static final RegistryObject<ComboState> KillFishShards = COMBO_STATES.register("kill_fish_shard", () -> slashArt(entity -> KillFishShard.doSlash(entity)));
    public static final RegistryObject<ComboState> ThousandShadowKills = COMBO_STATES.register("thousand_shadow_kill", () -> slashArt(entity -> ThousandShadowKill.doSlash(entity)));
    public static final RegistryObject<ComboState> ThousandBreakAlls = COMBO_STATES.register("thousand_break_all", () -> slashArt(entity -> ThousandBreakAll.doSlash(entity)));

    // 帧 400~459，开始后第一个 tick 释放一次拔刀剑技
    private static ComboState slashArt(Consumer<LivingEntity> doSlash) {
        // next and nextOfTimeout both return SlashBlade's none, so the combo leaves to the same
        // state whether it is followed up or its 60 frames (400 to 459) run out. The timeline key
        // 0 is frame 0 of that window.
        return ComboState.Builder.newInstance()
                .startAndEnd(400, 459)
                .priority(50)
                .next(entity -> SlashBlade.prefix("none"))
                .nextOfTimeout(entity -> SlashBlade.prefix("none"))
                .addTickAction(ComboState.TimeLineTickAction.getBuilder().put(0, doSlash).build())
                .build();
    }
}
