// Stand-in for legendreliclib: the library's start; routes events to the special effects of the blade involved.
package com.lormetia.legendreliclib;

import com.lormetia.legendreliclib.lib.util.WaitingTick;
import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegistryManager;

public final class LegendRelicLib {
    private static boolean started;

    public static void init(IEventBus modBus) {
        if (started) return;
        started = true;
        IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.addListener(TickEvent.LevelTickEvent.class, WaitingTick::onLevelTick);
        bus.addListener(SlashBladeEvent.DoSlashEvent.class, e -> held(e.getUser(), s -> s.handleDoSlash(e, e.getUser())));
        bus.addListener(SlashBladeEvent.UpdateEvent.class, e -> {
            if (e.getEntity() instanceof LivingEntity user) effects(e.getBlade()).forEach(s -> s.handleUpdate(e, user));
        });
        bus.addListener(SlashBladeEvent.PerformSlashArtEvent.class, e -> held(e.getEntity(), s -> s.handleSaPerform(e, e.getEntity())));
        bus.addListener(SlashBladeEvent.SummonedSwordOnHitEntityEvent.class, e -> {
            if (e.getOwner() instanceof LivingEntity owner) held(owner, s -> s.handleSummonedSwordHit(e, owner));
        });
        bus.addListener(LivingHurtEvent.class, e -> {
            if (!(e.getSource().m_7639_() instanceof LivingEntity attacker)) return;
            List<AbstractSpecialEffect> list = effects(attacker.m_21205_());
            list.forEach(s -> s.handleLivingHurt(e, attacker));
            list.forEach(s -> s.handleLivingHurtAttacker(e, attacker));
        });
        bus.addListener(LivingDeathEvent.class, e -> {
            Entity killer = e.getSource().m_7639_();
            if (killer instanceof LivingEntity k) held(k, s -> s.handleLivingKill(e, k));
        });
    }

    private static void held(LivingEntity entity, Consumer<AbstractSpecialEffect> call) {
        if (entity != null) effects(entity.m_21205_()).forEach(call);
    }

    /** The blade's effects as registered instances, collected first so handlers may edit the state. */
    private static List<AbstractSpecialEffect> effects(ItemStack blade) {
        List<AbstractSpecialEffect> out = new ArrayList<>();
        for (ResourceLocation id : SlashBladeUtil.getState(blade).getSpecialEffects()) {
            SpecialEffect se = RegistryManager.get(SpecialEffect.REGISTRY_KEY).getValue(id);
            if (se instanceof AbstractSpecialEffect a) out.add(a);
        }
        return out;
    }
}
