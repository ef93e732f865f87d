/*
 * Cycles a thousand_blade through its four modes when the type-maker key event fires. Each mode's
 * translation key, texture, color, slash art and special effects sit in MODES, indexed by the mode
 * constants. The handler finds the current mode from the blade's translation key and reads the
 * unlocked modes from the daemon-blade capability. It then picks the next unlocked mode in ORDER
 * and rewrites the blade state before storing it back on the stack.
 */
package com.lormetia.stellar_decay.event;

import com.lormetia.legendreliclib.lib.event.TypeMakerPressedEvent;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.regsitry.SDCapRegistry;
import com.lormetia.stellar_decay.regsitry.SDSlashArtRegistry;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;

import java.util.function.Consumer;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.registry.SlashArtsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 切换同命之刃模式：千命/魂追/极猎/另一同命
 */
@Mod.EventBusSubscriber(modid = "stellar_decay")
public class ThousandModeSwitch {

    /**
     * These constants double as indexes into MODES and into the unlocked flags, so they must stay
     * distinct and within 0 to 3.
     */
    private static final int SPEED = 0;
    private static final int SOUL = 1;
    private static final int HUNTER = 2;
    private static final int UN_DUAL = 3;

    /**
     * seApplier adds the mode's special effects after every effect in ALL_SE_IDS has been removed.
     */
    private record ModeData(String translationKey, ResourceLocation texture, int color,
                            ResourceLocation slashArts, Consumer<ISlashBladeState> seApplier) {
    }

    // 每种模式的数据（贴图/颜色）
    private static final ModeData[] MODES = new ModeData[4];

    static {
        MODES[SPEED] = new ModeData(
                "item.stellar_decay.thousand_blade_speed_type",
                Stellar_decay.prefix("model/thousand_blade/texture.png"),
                0xB845DE,
                SlashArtsRegistry.WAVE_EDGE.getId(),
                state -> {
                    state.addSpecialEffect(SDSpecialEffectRegsiter.DivineRefineEdge.getId());
                    state.addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId());
                }
        );

        MODES[SOUL] = new ModeData(
                "item.stellar_decay.thousand_blade_soul_type",
                Stellar_decay.prefix("model/thousand_blade/texture_1.png"),
                0xA1A1A1,
                SDSlashArtRegistry.ThousandShadowKill.getId(),
                state -> {
                    state.addSpecialEffect(SDSpecialEffectRegsiter.NameSeven.getId());
                    state.addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId());
                }
        );

        MODES[HUNTER] = new ModeData(
                "item.stellar_decay.thousand_blade_hunter_type",
                Stellar_decay.prefix("model/thousand_blade/texture_2.png"),
                0x4DBC67,
                SDSlashArtRegistry.ThousandBreakAll.getId(),
                state -> {
                    state.addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId());
                    state.addSpecialEffect(SDSpecialEffectRegsiter.ThousandBreak.getId());
                }
        );

        MODES[UN_DUAL] = new ModeData(
                "item.stellar_decay.thousand_blade_un_dual_type",
                Stellar_decay.prefix("model/thousand_blade/texture_3.png"),
                0xCF68FF,
                SDSlashArtRegistry.KillFishShard.getId(),
                state -> {
                    state.addSpecialEffect(SDSpecialEffectRegsiter.NoDualBreak.getId());
                    state.addSpecialEffect(SDSpecialEffectRegsiter.ThousandBlades.getId());
                }
        );
    }

    /**
     * Cycle order; the next-mode search indexes it with a mode constant, which works because each
     * entry equals its own position.
     */
    private static final int[] ORDER = {SPEED, SOUL, HUNTER, UN_DUAL};

    /**
     * Every special effect any mode adds must be listed here, or it would survive a switch into a
     * mode that does not use it.
     */
    private static final ResourceLocation[] ALL_SE_IDS = {
            SDSpecialEffectRegsiter.ThousandBlades.getId(),
            SDSpecialEffectRegsiter.DivineRefineEdge.getId(),
            SDSpecialEffectRegsiter.NameSeven.getId(),
            SDSpecialEffectRegsiter.ThousandBreak.getId(),
            SDSpecialEffectRegsiter.NoDualBreak.getId(),
    };

    @SubscribeEvent
    public static void onTypeMakerPressed(TypeMakerPressedEvent event) {
        Player player = event.getEntity();
        if (!(player.m_21205_().m_41720_() instanceof ItemSlashBlade)) return;

        ISlashBladeState state = SlashBladeUtil.getState(player.m_21205_());
        String key = state.getTranslationKey();
        // Only blades whose translation key contains thousand_blade take part; other slash blades
        // are left untouched.
        if (!key.contains("thousand_blade")) return;

        int current = -1;
        for (int i = 0; i < ORDER.length; i++) {
            if (MODES[ORDER[i]].translationKey.equals(key)) {
                current = ORDER[i];
                break;
            }
        }
        // A thousand_blade key that matches no mode falls back to SPEED, so the search starts from
        // the first mode.
        if (current < 0) current = SPEED;

        // SPEED is always available; the other modes stay locked if the stack has no capability.
        boolean[] unlocked = {true, false, false, false};
        player.m_21205_().getCapability(SDCapRegistry.DAEMON_BLADE_CAP).ifPresent(cap -> {
            unlocked[SOUL] = cap.isSoulChase();
            unlocked[HUNTER] = cap.isExtremeHunt();
            unlocked[UN_DUAL] = cap.isUnrivaled();
        });

        int next = -1;
        // The search starts one step past current and wraps: with SOUL current and only SPEED and
        // SOUL unlocked, i=1 gives HUNTER (locked), i=2 gives UN_DUAL (locked), and i=3 gives
        // SPEED; with nothing else unlocked, i=4 lands on current.
        for (int i = 1; i <= ORDER.length; i++) {
            int idx = ORDER[(current + i) % ORDER.length];
            if (unlocked[idx]) {
                next = idx;
                break;
            }
        }

        // Landing back on the current mode means no other mode is unlocked, so the blade is left
        // as it is.
        if (next < 0 || next == current) return;

        ModeData target = MODES[next];

        for (ResourceLocation se : ALL_SE_IDS) {
            state.removeSpecialEffect(se);
        }

        // All modes share one model; only texture and color differ.
        ResourceLocation model = Stellar_decay.prefix("model/thousand_blade/model.obj");

        state.setTranslationKey(target.translationKey);
        state.setModel(model);
        state.setTexture(target.texture);
        state.setColorCode(target.color);
        state.setSlashArtsKey(target.slashArts);
        target.seApplier.accept(state);

        // The edited state is serialized into the stack's tag under bladeState so the changes are
        // stored on the item.
        player.m_21205_().m_41784_().m_128365_("bladeState", state.serializeNBT());
    }
}
