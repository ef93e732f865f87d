/*
 * Toggles a blade between a placeholder "un_name" form and the look of a randomly chosen
 * registered blade each time a slash art is performed on the server side. handleSaPerform draws a
 * random definition through getSlashBlade. If the effect is active, it either copies that blade's
 * name key, model, texture, special effects, slash art and colour onto the current state, or
 * schedules a revert through WaitingTick. The revert restores the un_name settings and saves the
 * state into the held stack's "bladeState" tag.
 */
package com.lormetia.stellar_decay.se.wonder;

import com.lormetia.legendreliclib.lib.util.WaitingTick;
import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.regsitry.SDSpecialEffectRegsiter;

import java.util.List;
import java.util.Optional;
import java.util.Random;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.registry.SlashArtsRegistry;
import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WonderType extends AbstractSpecialEffect {
    private static final Random RNG = new Random();
    public WonderType() {
        super(0);
    }
    @Override
    public void handleSaPerform(SlashBladeEvent.PerformSlashArtEvent event, LivingEntity attacker){
        Level level = attacker.m_9236_();
        if (level.f_46443_){
            return;
        }
        ISlashBladeState state = event.getSlashBladeState();
        // A random target is drawn on every perform, even when the effect turns out inactive or
        // the revert branch runs.
        ISlashBladeState targetBladeState = SlashBladeUtil.getState(getSlashBlade(attacker.m_9236_()));
        ItemStack stack = attacker.m_21205_();
        if (isEffective(attacker)) {
            if (state.getTranslationKey().contains("item.stellar_decay.un_name")) {
                state.setTranslationKey(targetBladeState.getTranslationKey());
                state.setModel(targetBladeState.getModel().get());
                state.setTexture(targetBladeState.getTexture().get());
                // Effects are added rather than replaced, so the current blade's own effects stay
                // alongside the target's.
                for (ResourceLocation se : targetBladeState.getSpecialEffects()) {
                    state.addSpecialEffect(se);
                }
                state.setSlashArtsKey(targetBladeState.getSlashArtsKey());
                state.setColorCode(targetBladeState.getColorCode());
            } else {
                WaitingTick.schedule(2, () -> {
                    state.setTranslationKey("item.stellar_decay.un_name");
                    state.setSlashArtsKey(SlashArtsRegistry.JUDGEMENT_CUT.getId());
                    state.setModel(Stellar_decay.prefix("model/un_name/blade.obj"));
                    state.setTexture(Stellar_decay.prefix("model/un_name/blade.png"));
                    // Every effect except WonderType itself is removed, so the effect survives the
                    // revert and can toggle again on the next slash art.
                    for (ResourceLocation se : state.getSpecialEffects()) {
                        if (!se.equals(SDSpecialEffectRegsiter.WonderType.getId())) {
                            state.removeSpecialEffect(se);
                        }
                    }
                    state.setColorCode(0x6ECDEA);
                    // Only the revert branch writes the state into the tag, using the stack
                    // captured when the slash art began.
                    stack.m_41784_().m_128365_("bladeState", state.serializeNBT());
                });
            }
        }
    }

    public ItemStack getSlashBlade(Level level) {

        Optional<Registry<SlashBladeDefinition>> opt = level.m_9598_()
                .m_6632_(SlashBladeDefinition.REGISTRY_KEY);

        // A missing registry, or one with no entries, yields the f_41583_ stack instead of a
        // blade.
        if (opt.isEmpty())
            return ItemStack.f_41583_;

        List<Holder.Reference<SlashBladeDefinition>> holders =
                opt.get()
                        .m_203611_()
                        .toList();

        if (holders.isEmpty())
            return ItemStack.f_41583_;

        SlashBladeDefinition def =
                holders.get(RNG.nextInt(holders.size())).m_203334_();

        return def.getBlade();
    }
}
