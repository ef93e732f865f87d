/*
 * Special effect with three hooks. On hits it both raises the damage dealt and hurts its own
 * holder by a share of the hit. On each SlashBlade slash it adds a reversed SakuraEnd slash and
 * two PhantomDrive projectiles fanned at ±45 degrees. It then moves the holder next to a random
 * nearby entity and damages everything around the new spot. Multipliers, radii and drive stats are
 * read from DaemonBladeConfig on each call.
 */
package com.lormetia.stellar_decay.se.thousand_blade;

import com.lormetia.legendreliclib.lib.compat.slashblade.SlashEffect;
import com.lormetia.legendreliclib.lib.util.FastMakeEntityUtil;
import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.entity.PhantomDrive;
import com.lormetia.stellar_decay.regsitry.SDEntityRegistry;

import java.util.List;
import java.util.Random;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class NameSeven extends AbstractSpecialEffect {

    /**
     * Shared by all instances; in this file it only picks the teleport victim.
     */
    private static final Random RNG = new Random();

    public NameSeven() {
        super(30);
    }

    public void handleLivingHurtAttacker(LivingHurtEvent event, LivingEntity attacker) {
        if (!isEffective(attacker)) return;
        // 攻击时按比例对自身造成反噬伤害
        float dmg = (float) (event.getAmount() * DaemonBladeConfig.CONFIG.nameSelfDmgMultiplier.get());
        // Hits whose source already has type f_286979_ are skipped, and the backlash itself uses
        // that type, so a backlash passing back through this handler is not reflected again.
        // Example: a 10-damage hit with nameSelfDmgMultiplier 0.2 deals 2 to the attacker.
        if (!event.getSource().m_276093_(DamageTypes.f_286979_)) FastMakeEntityUtil.FastHurt(attacker, attacker, dmg, DamageTypes.f_286979_);
    }

    /**
     * Changes the amount in place, e.g. 10 with nameDamageBoost 1.5 becomes 15;
     * handleLivingHurtAttacker reads the same amount, so its backlash depends on which handler
     * runs first.
     */
    public void handleLivingHurt(LivingHurtEvent event, LivingEntity attacker) {
        if (!isEffective(attacker)) return;
        // 提升造成的伤害
        event.setAmount((float) (event.getAmount() * DaemonBladeConfig.CONFIG.nameDamageBoost.get()));
    }

    public void handleDoSlash(SlashBladeEvent.DoSlashEvent event, LivingEntity player) {
        // This check comes before isEffective, so no slash, drive, teleport or damage starts while
        // the flag is set.
        if (player.m_9236_().f_46443_) return;
        if (!isEffective(player)) return;
        // Passes the triggering slash's roll negated, so the extra slash is rolled the opposite
        // way.
        SlashEffect.SakuraEnd.doSlash(player, event.getRoll() * -1F, Vec3.f_82478_, false, false, event.getDamage());
        // 生成左右两道幻影剑气
        PhantomDrive drvRgt = new PhantomDrive(SDEntityRegistry.PHANTOM_DRIVE.get(), player.m_9236_());
        PhantomDrive drvLft = new PhantomDrive(SDEntityRegistry.PHANTOM_DRIVE.get(), player.m_9236_());
        // The offsets are added to the holder's m_146908_ in setupDrive, giving the two drives
        // opposite headings.
        setupDrive(drvRgt, player, -45F);
        setupDrive(drvLft, player, 45F);
        // 随机选取范围内一名目标，瞬移到其身后并造成范围伤害
        int range = DaemonBladeConfig.CONFIG.nameTeleportRadius.get();
        int aoeRadius = DaemonBladeConfig.CONFIG.nameAoeRadius.get();
        AABB box = player.m_20191_().m_82400_(range);
        // Every living entity in the box except the holder qualifies, with no further filtering.
        // If the list is empty, the method ends after the slash and drives, with no teleport,
        // particles or area damage.
        List<LivingEntity> enemies = player.m_9236_().m_6443_(LivingEntity.class, box, e -> e != player);
        if (enemies.isEmpty()) return;
        LivingEntity victim = enemies.get(RNG.nextInt(enemies.size()));
        // Destination is the victim's m_20182_ minus twice its m_20154_ vector, i.e. two units
        // against its facing when that vector has length 1.
        Vec3 tp = victim.m_20182_().m_82549_(victim.m_20154_().m_82490_(-2));

        // Twenty particle bursts at the starting point, emitted before the move.
        if (player.m_9236_() instanceof ServerLevel level) {
            for (int i = 0; i < 20; i++) {
                level.m_8767_(
                        ParticleTypes.f_123760_,
                        player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_(),
                        1, 0.3, 0.5, 0.3, 0.1
                );
            }
        }

        // After the move the holder is turned toward the victim's m_146892_ point, and the second
        // burst below marks the arrival point.
        player.m_6021_(tp.f_82479_, tp.f_82480_, tp.f_82481_);
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, victim.m_146892_());

        if (player.m_9236_() instanceof ServerLevel level) {
            for (int i = 0; i < 20; i++) {
                level.m_8767_(
                        ParticleTypes.f_123760_,
                        player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_(),
                        1, 0.3, 0.5, 0.3, 0.1
                );
            }
        }

        // The box is built after the move, so it centres on the new position. Each living entity
        // in it except the holder takes damage equal to the holder's f_22281_ attribute, with no
        // other filter.
        AABB aoeBox = player.m_20191_().m_82400_(aoeRadius);
        List<LivingEntity> aoeTargets = player.m_9236_().m_6443_(LivingEntity.class, aoeBox, e -> e != player);
        for (var e : aoeTargets) {
            float damage = (float) player.m_21133_(Attributes.f_22281_);
            FastMakeEntityUtil.FastHurt(e, player, damage, DamageTypes.f_268464_);
        }

        if (player.m_9236_() instanceof ServerLevel level) {
            // Ring of 36 particles, one every 10 degrees, at aoeRadius from the new position and
            // 0.5 above m_20186_; with aoeRadius 4, the 90-degree particle sits at z + 4.
            for (int deg = 0; deg < 360; deg += 10) {
                double rad = Math.toRadians(deg);
                level.m_8767_(
                        ParticleTypes.f_123766_,
                        player.m_20185_() + aoeRadius * Math.cos(rad), player.m_20186_() + 0.5, player.m_20189_() + aoeRadius * Math.sin(rad),
                        1, 0.0, 0.0, 0.0, 0.0
                );
            }
        }
    }

    /**
     * Places one drive at 0.75 of m_20192_ above m_20182_, pushed 0.3 along m_20154_. It sets
     * config damage and lifetime, speed 2, roll 0, the holder via m_5602_, and the colour from the
     * m_21205_ stack's BLADESTATE, or 0xFFFFFF without it. It then launches the drive along yaw
     * m_146908_ + facingOffset with pitch 0, at the speed read back from getSpeed().
     */
    private void setupDrive(PhantomDrive drv, LivingEntity player, float facingOffset) {
        Vec3 spawn = player.m_20182_().m_82520_(0, player.m_20192_() * 0.75, 0)
                .m_82549_(player.m_20154_().m_82490_(0.3));
        drv.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
        drv.setDamage(DaemonBladeConfig.CONFIG.phantomDriveDamage.get());
        drv.setSpeed(2F);
        drv.m_5602_(player);
        drv.setRotationRoll(0F);
        drv.setColor(player.m_21205_().getCapability(ItemSlashBlade.BLADESTATE)
                .map(s -> s.getColorCode()).orElse(0xFFFFFF));
        drv.setLifetime(DaemonBladeConfig.CONFIG.phantomDriveLifeTime.get());
        Vec3 dir = Vec3.m_82498_(0F, player.m_146908_() + facingOffset);
        drv.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, drv.getSpeed(), 0F);
        player.m_9236_().m_7967_(drv);
    }

    @Override
    public Component getDescription() {
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.DARK_PURPLE);
    }
}
