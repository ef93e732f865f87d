/*
 * Special effect that, on each SlashBlade update for a holder it is effective for, fires one
 * projectile at a chosen nearby living entity and plays a chord, stepping through a fixed cycle of
 * combo phases per holder. handleUpdate drives the flow: it checks the per-UUID ComboState against
 * the current phase's cooldown, picks a target with findTarget, spawns through the first available
 * factory in FACTORIES, plays the chord for the current sound index, then advances the stage and
 * sound index together. Progress lives in playerStates on this instance, so each Haruhikage object
 * keeps its own combo history.
 */
package com.lormetia.stellar_decay.se.haruhikage;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.stellar_decay.compat.ModCompat;
import com.lormetia.stellar_decay.compat.projectile.CataclysmSpearFactory;
import com.lormetia.stellar_decay.compat.projectile.HaruhikageProjectileFactory;
import com.lormetia.stellar_decay.compat.projectile.ProjectileFactory;
import com.lormetia.stellar_decay.config.HaruhikageConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Haruhikage extends AbstractSpecialEffect {

    /**
     * One step of the combo. cooldown is the number of ticks that must pass after the previous
     * firing before this phase may fire. pitches are all played at once as one chord.
     */
    private record ComboPhase(int cooldown, float[] pitches) {
    }

    /**
     * Immutable per-holder progress, replaced on each firing rather than mutated. stage picks the
     * cooldown, soundIndex picks the chord, and lastActionTick stores the f_19797_ value of the
     * last firing; both indices start at 0 and advance together, so they stay equal.
     */
    private record ComboState(int stage, int soundIndex, int lastActionTick) {
    }

    // 每个阶段：冷却 tick 数与该阶段同时播放的音高
    private static final ComboPhase[] PHASES = new ComboPhase[]{
            new ComboPhase(
                    18,
                    new float[]{
                            1.681793F, 1.681793F, 1.334840F, 1.334840F,
                            1.000000F, 1.000000F, 0.500000F, 0.500000F
                    }
            ),
            new ComboPhase(
                    12,
                    new float[]{
                            1.498307F, 1.498307F
                    }
            ),
            new ComboPhase(
                    6,
                    new float[]{
                            1.334840F, 1.334840F
                    }
            ),
            new ComboPhase(
                    12,
                    new float[]{
                            1.498307F, 1.498307F
                    }
            ),
            new ComboPhase(
                    6,
                    new float[]{
                            1.681793F, 1.681793F, 1.334840F, 1.334840F,
                            1.122462F, 1.122462F
                    }
            ),
            new ComboPhase(
                    9,
                    new float[]{
                            1.781797F,1.781797F
                    }
            ),new ComboPhase(
                    3,
                    new float[]{
                            1.681793F,1.681793F
                    }
            ),new ComboPhase(
                    6,
                    new float[]{
                            1.498307f,1.498307f,
                    }
            )
    };

    // ── 抛射物工厂：按优先级排序 ──
    private static final List<ProjectileFactory> FACTORIES = buildFactories();

    /**
     * Runs once when the class initializes, so ModCompat.isCataclysm() is checked only then.
     * HaruhikageProjectileFactory is always appended last as the fallback for spawnProjectile's
     * search, and List.copyOf makes the result unmodifiable.
     */
    private static List<ProjectileFactory> buildFactories() {
        List<ProjectileFactory> list = new ArrayList<>();
        if (ModCompat.isCataclysm()) {
            list.add(new CataclysmSpearFactory());
        }
        list.add(new HaruhikageProjectileFactory()); // 终极降级方案
        return List.copyOf(list);
    }

    /**
     * Keyed by the UUID from m_20148_; an entry is created lazily on the holder's first update.
     */
    private final Map<UUID, ComboState> playerStates = new WeakHashMap<>();

    public Haruhikage() {
        super(0);
    }

    public void handleUpdate(SlashBladeEvent.UpdateEvent event, LivingEntity player) {
        if (!isEffective(player)) {
            return;
        }
        // Returns while m_9236_().f_46443_ is true, so combo state and spawning change only when
        // that flag is false.
        if (player.m_9236_().f_46443_) return;

        // A holder seen for the first time starts at stage 0, sound 0 and lastActionTick 0.
        ComboState state = playerStates.computeIfAbsent(player.m_20148_(), id -> new ComboState(0, 0, 0));

        // 检查是否在当前阶段冷却中
        int ticksSinceLastAction = player.f_19797_ - state.lastActionTick();
        // Blocks only when 0 < elapsed <= cooldown of the phase about to fire. Example: the last
        // firing was at tick 100 and stage is now 1 (cooldown 12), so ticks 101 to 112 return here
        // and tick 113 fires. An elapsed value of zero or less is never blocked.
        if (ticksSinceLastAction <= PHASES[state.stage()].cooldown() && ticksSinceLastAction > 0) {
            return;
        }

        LivingEntity target = findTarget(player);
        // With no target, nothing is spawned or played and the state is not advanced, so the same
        // phase is tried again on the next update.
        if (target == null) return;

        spawnProjectile(player, target);
        playPhaseSound(player, state);

        // PHASES has eight entries, so stage 7 wraps back to 0.
        int nextStage = (state.stage() + 1) % PHASES.length;
        int nextSound = (state.soundIndex() + 1) % PHASES.length;
        // Stores f_19797_ as the time of this firing; the next check uses the cooldown of the new
        // stage.
        playerStates.put(player.m_20148_(), new ComboState(nextStage, nextSound, player.f_19797_));
    }

    /**
     * Searches a box grown by the configured searchRadius around m_20191_, drops the holder and
     * any entity failing the m_6084_, m_6097_, m_6162_ or m_7307_ tests, and returns the one with
     * the lowest m_20280_ value, or null if none remain.
     */
    private LivingEntity findTarget(LivingEntity player) {
        int radius = HaruhikageConfig.CONFIG.searchRadius.get();
        List<LivingEntity> entities = player.m_9236_().m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(radius),
                e -> e != player && e.m_6084_() && e.m_6097_() && !e.m_6162_() && !e.m_7307_(player)
        );
        return entities.stream()
                .min(Comparator.comparingDouble(player::m_20280_))
                .orElse(null);
    }

    private void spawnProjectile(LivingEntity player, LivingEntity target) {
        // Uses the first factory in FACTORIES order whose isAvailable is true; if none is, or
        // create returns null, no entity is added.
        ProjectileFactory factory = FACTORIES.stream()
                .filter(ProjectileFactory::isAvailable)
                .findFirst().orElse(null);
        if (factory == null) return;

        Entity projectile = factory.create(player, target);
        if (projectile == null) return;

        // The projectile is placed before aim and before m_7967_ adds it to the level.
        positionAroundPlayer(projectile, player);
        factory.aim(projectile, target);
        player.m_9236_().m_7967_(projectile);
    }

    private void positionAroundPlayer(Entity projectile, LivingEntity player) {
        int radius = HaruhikageConfig.CONFIG.searchRadius.get();
        // Random angle times 2π around the holder; the horizontal distance is 1 plus the random
        // value times (radius - 1), e.g. radius 10 and a value of 0.5 give 5.5, and the height is
        // 2 plus twice a random value above m_20186_.
        double angle = player.m_9236_().f_46441_.m_188500_() * Math.PI * 2;
        double distance = 1.0 + player.m_9236_().f_46441_.m_188500_() * (radius - 1);
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        double y = player.m_20186_() + 2.0 + player.m_9236_().f_46441_.m_188500_() * 2.0;
        projectile.m_6034_(x, y, z);
    }

    private void playPhaseSound(LivingEntity player, ComboState state) {
        int soundIndex = state.soundIndex();
        // An index outside PHASES plays nothing instead of throwing.
        if (soundIndex < 0 || soundIndex >= PHASES.length) return;
        // Each entry is a separate m_6263_ call at volume 500, so a pitch listed twice is played
        // twice at once.
        for (float pitch : PHASES[soundIndex].pitches) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12216_.m_203334_(), SoundSource.PLAYERS, 500.0F, pitch);
        }
    }

    @Override
    public Component getDescription() {
        return Component.m_237115_(this.getDescriptionId())
                .m_130940_(ChatFormatting.GOLD);
    }
}
