// Stand-in for legendreliclib: a SlashBlade special effect whose hooks the library calls (no-ops by default).
package com.lormetia.legendreliclib.lib.util.slashblade;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class AbstractSpecialEffect extends SpecialEffect {
    public AbstractSpecialEffect(int level) {
        super(level);
    }

    public void handleDoSlash(SlashBladeEvent.DoSlashEvent event, LivingEntity user) {}
    public void handleLivingHurt(LivingHurtEvent event, LivingEntity attacker) {}
    public void handleLivingHurtAttacker(LivingHurtEvent event, LivingEntity attacker) {}
    public void handleUpdate(SlashBladeEvent.UpdateEvent event, LivingEntity entity) {}
    public void handleSaPerform(SlashBladeEvent.PerformSlashArtEvent event, LivingEntity user) {}
    public void handleSummonedSwordHit(SlashBladeEvent.SummonedSwordOnHitEntityEvent event, LivingEntity owner) {}
    public void handleLivingKill(LivingDeathEvent event, LivingEntity killer) {}

    /** A player needs at least the effect's level in experience levels; other entities always qualify. */
    public boolean isEffective(LivingEntity entity) {
        return !(entity instanceof Player p) || p.f_36078_ >= getRequestLevel();
    }
}
