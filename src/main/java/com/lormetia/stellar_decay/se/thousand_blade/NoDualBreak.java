/*
 * Special effect that trades blade durability for summoned shards. Each slash spawns a random
 * number of TrackingShardBlade entities around the holder, costing durability per shard. Each
 * summoned-sword hit on a living entity costs durability and schedules two DirectedShardBlade
 * entities beside the holder, aimed at that entity. Each death event lowers the held stack's
 * m_41773_ value. Counts, costs and shard stats come from DaemonBladeConfig on every call, and all
 * randomness uses one shared static Random.
 */
package com.lormetia.stellar_decay.se.thousand_blade;

import com.lormetia.legendreliclib.lib.util.WaitingTick;
import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.slashblade.SlashBladeUtil;
import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.entity.DirectedShardBlade;
import com.lormetia.stellar_decay.entity.TrackingShardBlade;
import com.lormetia.stellar_decay.regsitry.SDEntityRegistry;

import java.util.Random;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class NoDualBreak extends AbstractSpecialEffect {

    private static final Random random = new Random();

    public NoDualBreak() {
        super(30);
    }

    public void handleDoSlash(SlashBladeEvent.DoSlashEvent event, LivingEntity attacker) {
        if (!isEffective(attacker)) return;
        // 生成随机数量的追踪剑魂，每把都消耗耐久
        int min = DaemonBladeConfig.CONFIG.trackingShardCountMin.get();
        int max = DaemonBladeConfig.CONFIG.trackingShardCountMax.get();
        // Inclusive range: min 2 and max 5 give 2 to 5 shards. This requires max >= min; otherwise
        // the bound passed to nextInt is not positive and it throws IllegalArgumentException.
        int count = min + random.nextInt(max - min + 1);
        // m_41622_ is applied once per shard with noDualDurDoSlash, so the total cost is count
        // times that value, e.g. 3 shards at 2 each cost 6.
        for (int i = 0; i < count; i++) {
            spawnTrackingShard(attacker);
            attacker.m_21205_().m_41622_(
                    DaemonBladeConfig.CONFIG.noDualDurDoSlash.get(),
                    attacker,
                    e -> e.m_21166_(EquipmentSlot.MAINHAND)
            );
        }
    }

    public void handleSummonedSwordHit(SlashBladeEvent.SummonedSwordOnHitEntityEvent event, LivingEntity player) {
        if (player.m_9236_().f_46443_) return;
        if (!isEffective(player)) return;
        // Non-living targets leave before any durability is spent.
        if (!(event.getTarget() instanceof LivingEntity target)) return;
        // 召唤剑命中消耗耐久
        player.m_21205_().m_41622_(
                DaemonBladeConfig.CONFIG.noDualDurSummoned.get(),
                player,
                e -> e.m_21166_(EquipmentSlot.MAINHAND)
        );
        // 在玩家左右两侧延迟生成定向剑魂
        Vec3 look = player.m_20154_();
        // right comes from look and the vertical vector (0, 1, 0). When its m_82556_ is below
        // 0.01, it falls back to the x axis so the two spawn points stay apart.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        if (right.m_82556_() < 0.01) {
            right = new Vec3(1, 0, 0);
        }

        // side takes -1 and then 1, giving one blade on each side.
        for (int side = -1; side <= 1; side += 2) {
            final Vec3 r = right;
            final int s = side;
            // |side| is 1 for both sides, so delay is 3 ticks for each blade and both are
            // scheduled for the same tick.
            final int delay = 1 + Math.abs(side) * 2;
            // The task reads the holder's position when it runs, so the blades appear beside
            // wherever the holder is after the delay; the target is the one captured from the hit.
            WaitingTick.schedule(delay, () -> {
                Vec3 pos = player.m_20182_()
                        .m_82520_(0, player.m_20206_() * 0.5, 0)
                        .m_82549_(r.m_82490_(s * 1.0));
                DirectedShardBlade blade = DirectedShardBlade.create(
                        player.m_9236_(),
                        player,
                        target,
                        pos.f_82479_,
                        pos.f_82480_,
                        pos.f_82481_
                );
                player.m_9236_().m_7967_(blade);
            });
        }
    }

    public void handleLivingKill(LivingDeathEvent event, LivingEntity attacker) {
        if (attacker.m_9236_().f_46443_) return;
        if (!isEffective(attacker)) return;
        ItemStack stack = attacker.m_21205_();
        int repair = DaemonBladeConfig.CONFIG.noDualKillRepair.get();
        // Only stacks with m_41768_ true are changed, and the result is floored at 0: 30 with a
        // repair of 50 becomes 0, not -20.
        if (stack.m_41768_()) {
            stack.m_41721_(Math.max(0, stack.m_41773_() - repair));
        }
    }

    // ── 私有方法 ──

    private void spawnTrackingShard(LivingEntity player) {
        // Returns before reading config or consuming any random values when m_9236_().f_46443_ is
        // set.
        if (player.m_9236_().f_46443_) return;
        ISlashBladeState state = SlashBladeUtil.getState(player.m_21205_());

        // 伤害起步 x 精练带来的加成
        double refineAdd = 1 + (double) state.getRefine() / 12;
        // The refine bonus uses double division: base 6 at refine 24 gives 6 × (1 + 2) = 18.
        double dmg = DaemonBladeConfig.CONFIG.trackingShardDamage.get() * refineAdd;
        // nextFloat lies in [0, 1), so speed falls between SpeedMin and just under SpeedMax.
        // Lifetime uses an inclusive nextInt range, which needs LifeTimeMax >= LifeTimeMin.
        float speed = DaemonBladeConfig.CONFIG.trackingShardSpeedMin.get().floatValue()
                + random.nextFloat() * (float) (
                DaemonBladeConfig.CONFIG.trackingShardSpeedMax.get()
                        - DaemonBladeConfig.CONFIG.trackingShardSpeedMin.get()
        );
        int lifetime = DaemonBladeConfig.CONFIG.trackingShardLifeTimeMin.get()
                + random.nextInt(
                DaemonBladeConfig.CONFIG.trackingShardLifeTimeMax.get()
                        - DaemonBladeConfig.CONFIG.trackingShardLifeTimeMin.get() + 1
        );

        TrackingShardBlade blade = new TrackingShardBlade(
                SDEntityRegistry.TRACKING_SHARD_BLADE.get(),
                player.m_9236_(),
                player
        );

        blade.setDead(false);
        // nextInt(4) yields one of 0, 1, 2 or 3.
        blade.setDamageType(random.nextInt(4));
        blade.setDamage((float) dmg);
        blade.setSpeed(speed);
        blade.setLifeTime(lifetime);
        blade.setColor(state.getColorCode());

        // 随机生成位置（周围 2～4 格）
        double angle = random.nextDouble() * Math.PI * 2;
        // Spawn ring is 2 to just under 4 blocks out horizontally, at the holder's m_20188_
        // height.
        double radius = 2.0 + random.nextDouble() * 2.0;
        double x = player.m_20185_() + Math.cos(angle) * radius;
        double z = player.m_20189_() + Math.sin(angle) * radius;
        blade.m_6034_(x, player.m_20188_(), z);

        player.m_9236_().m_7967_(blade);
    }

    @Override
    public Component getDescription() {
        return Component.m_237115_(this.getDescriptionId()).m_130940_(ChatFormatting.DARK_PURPLE);
    }
}
