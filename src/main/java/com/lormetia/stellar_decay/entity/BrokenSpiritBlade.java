/*
 * A homing blade that the server steers toward one living target and then keeps circling it. Each
 * server tick first checks the owner, the lifetime and the target. If the target is gone, the
 * nearest valid entity replaces it. The synced STATE value then picks the flight step or the orbit
 * step. The orbit lasts until explodeAndSpawnStrings turns the blade into a TheSlashStringEntity,
 * or a tickServer check discards it. The client side only records recent positions for
 * getTrailPositions. The random MotionProfile is created in onAddedToWorld, so the blade must be
 * added to a level before it ticks.
 */
package com.lormetia.stellar_decay.entity;

import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDEntityRegistry;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import javax.annotation.Nullable;

import mods.flammpfeil.slashblade.entity.Projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 残魂剑 (Broken Spirit Blade)
 * 
 * 行为模式:
 * A. Phase 1 (Flying):
 * - Flies toward the target's mid-height with a random spiral/wobble/noise offset.
 * - Within a squared distance of 3 it hits the target once and switches to phase 2.
 * 
 * B. Phase 2 (Linked):
 * - Orbits the target's center at radius 1.2.
 * 
 * C. explodeAndSpawnStrings:
 * - Spawns particles and a TheSlashStringEntity at the target.
 * - Damage: attack mode uses the owner's attack value, otherwise the owner's max health.
 * - Optionally boosted by Sharpness and Power on the owner's main hand item.
 */
public class BrokenSpiritBlade extends Projectile implements TrailedProjectile {
    /**
     * Synced to clients so both sides read the same values; STATE 0 is the flying phase, 1 the
     * orbit, and only tickPhase1 moves it from 0 to 1.
     */
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.m_135353_(BrokenSpiritBlade.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(BrokenSpiritBlade.class, EntityDataSerializers.f_135028_);
    
    /**
     * Added on every side of the blade's bounding box in findTarget, so the search box is about 96
     * blocks wide.
     */
    private static final double SEARCH_RADIUS = 48.0;
    private static final float TRACK_SPEED = 1.2f;
    private static final float ORBIT_RADIUS = 1.2f;
    /**
     * Multiplied by 0.05 each tick in tickPhase2, giving 0.025 radians per tick.
     */
    private static final float ORBIT_SPEED = 0.5f;
    
    /**
     * Held only on the server; targetId mirrors its runtime id for getTargetId and is updated
     * together with it in create, findTarget and load.
     */
    private LivingEntity target;
    private int targetId = -1;
    private boolean orbitClockwise;
    private double orbitAngle;
    private float stringMultiplier = 2.0f;
    private MotionProfile motionProfile;
    /**
     * Newest position first, capped at 20 entries by tickClient.
     */
    private final Deque<Vec3> trailPositions = new ArrayDeque<>();

    // Randomized sideways offset pattern applied while flying toward the target
    private static class MotionProfile {
        /**
         * Applied after the pattern is built, so even the widest spiral (radius just under 2.5)
         * adds less than 0.375 to the unit direction before it is normalized again.
         */
        static final double SCALE = 0.15;
        final int mode;
        final double spiralR, spiralF, wobbleH, wobbleV, noiseStr, phaseOff;

        /**
         * Resulting ranges: mode 0 to 3, spiralR 0.3 to 2.5, spiralF 0.03 to 0.12 radians per
         * tick, wobbleH and wobbleV 0.2 to 1.5, noiseStr 0.1 to 0.6, and phaseOff anywhere on the
         * circle. Blades created together therefore start at different points of their patterns.
         */
        MotionProfile(RandomSource rng) {
            this.mode = rng.m_188503_(4);
            this.spiralR = 0.3 + rng.m_188500_() * 2.2;
            this.spiralF = 0.03 + rng.m_188500_() * 0.09;
            this.wobbleH = 0.2 + rng.m_188500_() * 1.3;
            this.wobbleV = 0.2 + rng.m_188500_() * 1.3;
            this.noiseStr = 0.1 + rng.m_188500_() * 0.5;
            this.phaseOff = rng.m_188500_() * Math.PI * 2;
        }

        /**
         * Builds two axes perpendicular to dir and returns a sideways offset along them for the
         * given tick. For example, dir (0,0,1) gives right (-1,0,0) and localUp (0,1,0), so mode 0
         * traces a circle in the x-y plane.
         */
        Vec3 calculateOffset(Vec3 dir, int tick) {
            double t = tick * spiralF + phaseOff;
            double sin = Math.sin(t);
            double cos = Math.cos(t);
            
            // When dir is within about 26 degrees of vertical, crossing it with world up would
            // give a near-zero vector, so the x axis is used instead.
            Vec3 up = Math.abs(dir.f_82480_) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            Vec3 right = dir.m_82537_(up).m_82541_();
            // Second guard for a cross product that still collapses, such as a zero dir when the
            // blade sits exactly on the aim point.
            if (right.m_82556_() < 0.01) right = new Vec3(1, 0, 0);
            Vec3 localUp = right.m_82537_(dir).m_82541_();
            
            Vec3 off;
            // Mode 0 is a full spiral and mode 1 a side-to-side wobble on one axis. Mode 2 is a
            // flattened spiral at 0.6 scale. Mode 3 adds sines of unrelated frequencies for an
            // irregular drift.
            switch (mode) {
                case 0 -> off = right.m_82490_(cos * spiralR).m_82549_(localUp.m_82490_(sin * spiralR));
                case 1 -> off = right.m_82490_(sin * wobbleH * 0.5);
                case 2 -> off = right.m_82490_(cos * spiralR * 0.6).m_82549_(localUp.m_82490_(sin * wobbleV * 0.6));
                case 3 -> {
                    double nx = Math.sin(t * 1.3) * 0.5 + Math.cos(t * 0.7) * 0.5;
                    double ny = Math.sin(t * 0.9 + 1.2) * 0.5 + Math.cos(t * 1.1) * 0.5;
                    off = right.m_82490_(nx * noiseStr).m_82549_(localUp.m_82490_(ny * noiseStr * 0.6));
                }
                default -> off = Vec3.f_82478_;
            }
            
            return off.m_82490_(SCALE);
        }
    }

    public BrokenSpiritBlade(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The target is set directly, so the first server tick needs no search. The blade starts at
     * the owner's eye height.
     */
    public static BrokenSpiritBlade create(Level level, LivingEntity owner, LivingEntity target) {
        BrokenSpiritBlade e = new BrokenSpiritBlade(SDEntityRegistry.BROKEN_SPIRIT_BLADE.get(), level);
        e.m_5602_(owner);
        e.m_6034_(owner.m_20185_(), owner.m_20188_(), owner.m_20189_());
        e.target = target;
        e.targetId = target.m_19879_();
        return e;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A new blade starts in the flying phase with a white color.
        this.f_19804_.m_135372_(COLOR, 0xFFFFFF);
        this.f_19804_.m_135372_(STATE, 0);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            // The random pattern and orbit setup exist only on the server. Only tickServer reads
            // motionProfile. A blade loaded already orbiting keeps its saved orbit.
            this.motionProfile = new MotionProfile(this.f_19796_);
            if (this.getState() == 0) {
                this.orbitClockwise = this.f_19796_.m_188499_();
                this.orbitAngle = this.f_19796_.m_188500_() * Math.PI * 2;
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) tickServer();
        else tickClient();
    }

    /**
     * The checks run in order: owner, then lifetime, then target. Each failure discards the blade
     * and returns before any movement.
     */
    private void tickServer() {
        if (this.m_19749_() == null || !this.m_19749_().m_6084_()) {
            this.m_146870_();
            return;
        }

        // The blade is discarded whenever the tick count is a multiple of 3600, which is three
        // minutes at 20 ticks per second.
        if (this.f_19797_ % 3600 == 0) {
            this.m_146870_();
            return;
        }

        if (this.target == null || !this.target.m_6084_()) {
            this.target = null;
            findTarget();
            if (this.target == null) {
                this.m_146870_();
                return;
            }
        }

        if (this.getState() == 0) tickPhase1();
        else tickPhase2();
    }

    private void tickPhase1() {
        Vec3 targetPos = this.target.m_20182_().m_82520_(0, this.target.m_20206_() * 0.5, 0);
        Vec3 dir = targetPos.m_82546_(this.m_20182_()).m_82541_();
        Vec3 offset = this.motionProfile.calculateOffset(dir, this.f_19797_);
        // Adding the offset and then normalizing only bends the heading. The speed stays exactly
        // 1.2 blocks per tick whatever the pattern contributes.
        Vec3 motion = dir.m_82549_(offset).m_82541_().m_82490_(TRACK_SPEED);
        
        this.m_20256_(motion);
        // The position is set directly each tick, so the flight does not stop at blocks.
        this.m_146884_(this.m_20182_().m_82549_(motion));
        updateRotation(motion);

        if (this.m_20280_(this.target) < 3.0) {
            // Clearing the target's invulnerability timer lets the 1 damage land even right after
            // another hit. An owner that is not living deals nothing, but the blade still switches
            // to orbiting.
            this.target.f_19802_ = 0;
            if (this.m_19749_() instanceof LivingEntity living) {
                this.target.m_6469_(this.m_9236_().m_269111_().m_269333_(living), 1.0F);
            }
            this.setState(1);
        }
    }

    private void tickPhase2() {
        Vec3 center = this.target.m_20182_().m_82520_(0, this.target.m_20206_() * 0.5, 0);
        double speed = this.orbitClockwise ? ORBIT_SPEED : -ORBIT_SPEED;
        // At 0.025 radians per tick, one full orbit takes about 251 ticks; the sign sets the
        // direction.
        this.orbitAngle += speed * 0.05;
        
        double x = center.f_82479_ + ORBIT_RADIUS * Math.cos(this.orbitAngle);
        double z = center.f_82481_ + ORBIT_RADIUS * Math.sin(this.orbitAngle);
        // The height bobs 0.3 above and below the center, twice per orbit because the angle is
        // doubled.
        double y = center.f_82480_ + 0.3 * Math.sin(this.orbitAngle * 2);
        
        // The position is recomputed from the target each tick and the velocity is zeroed, so the
        // blade follows a moving target instead of drifting.
        this.m_6034_(x, y, z);
        this.m_20256_(Vec3.f_82478_);
    }

    private void findTarget() {
        // A non-living owner skips the search, leaving target null so tickServer discards the
        // blade.
        if (!(this.m_19749_() instanceof LivingEntity owner)) return;
        AABB area = this.m_20191_().m_82400_(SEARCH_RADIUS);
        // The owner, dead entities and the owner's allies are excluded.
        List<LivingEntity> list = this.m_9236_().m_6443_(LivingEntity.class, area, 
            e -> e != owner && e.m_6084_() && !e.m_7307_(owner));
        if (!list.isEmpty()) {
            // The nearest candidate by squared distance wins.
            this.target = list.stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
            if (this.target != null) this.targetId = this.target.m_19879_();
        }
    }

    /**
     * Requires a non-null target, since the string is placed at the target's mid-height. Calling
     * this ends the blade's life.
     */
    public void explodeAndSpawnStrings() {
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 5, 0.5, 0.5, 0.5, 0.1);
        }
        
        // Any mode string other than "attack" falls back to the owner's max health.
        String mode = DaemonBladeConfig.CONFIG.spiritDamageMode.get();
        float dmg;
        if (this.m_19749_() instanceof LivingEntity lo) {
            if ("attack".equals(mode)) dmg = (float) (lo.m_21133_(Attributes.f_22281_) * DaemonBladeConfig.CONFIG.spiritAtkMultiplier.get());
            else dmg = (float) (lo.m_21233_() * DaemonBladeConfig.CONFIG.spiritHealthMultiplier.get());
            
            // Sharpness is added before Power multiplies, so Power also scales the Sharpness
            // bonus. For example, attack 10 × 1.5 = 15, plus Sharpness 5 at 0.5 per level gives
            // 17.5, and Power 2 at 0.1 multiplies that by 1.2 for 21.
            if (DaemonBladeConfig.CONFIG.spiritEnchantAffected.get()) {
                ItemStack stack = lo.m_21205_();
                int sharp = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44977_, stack);
                int power = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, stack);
                dmg += sharp * DaemonBladeConfig.CONFIG.enchSharpPerLevel.get().floatValue();
                dmg *= (1.0f + (float) (power * DaemonBladeConfig.CONFIG.enchPowerMultiplier.get()));
            }
        } else dmg = 10.0f;
        
        spawnString(this.target.m_20185_(), this.target.m_20186_() + this.target.m_20206_() * 0.5, this.target.m_20189_(), dmg, this.getColor());
        this.m_146870_();
    }

    private void spawnString(double x, double y, double z, float dmg, int color) {
        TheSlashStringEntity s = new TheSlashStringEntity(SDEntityRegistry.THE_SLASH_STRING.get(), this.m_9236_());
        s.m_6034_(x, y, z);
        // The string takes the blade's owner, the computed damage and the synced color, with a
        // lifetime of 11.
        s.m_5602_(this.m_19749_());
        s.setDamage(dmg);
        s.setColor(color);
        s.setLifetime(11.0f);
        s.setAllTimeDamage(false);
        this.m_9236_().m_7967_(s);
    }

    /**
     * Yaw comes from atan2(x, z) and pitch from y against the horizontal length. Motion (1,0,0)
     * gives yaw 90 and pitch 0. The previous-rotation fields are set as well, so no frame blends
     * from the old heading. Near-zero motion is skipped, which keeps the last heading.
     */
    private void updateRotation(Vec3 motion) {
        if (motion.m_82556_() > 0.001) {
            Vec3 n = motion.m_82541_();
            double h = Math.sqrt(n.f_82479_ * n.f_82479_ + n.f_82481_ * n.f_82481_);
            this.m_146922_((float) Math.toDegrees(Math.atan2(n.f_82479_, n.f_82481_)));
            this.m_146926_((float) Math.toDegrees(Math.atan2(n.f_82480_, h)));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }
    }

    /**
     * STATE and COLOR live in synced data, so setters on the server reach clients.
     */
    public int getState() { return this.f_19804_.m_135370_(STATE); }
    public void setState(int v) { this.f_19804_.m_135381_(STATE, v); }
    public int getColor() { return this.f_19804_.m_135370_(COLOR); }
    public void setColor(int v) { this.f_19804_.m_135381_(COLOR, v); }
    public int getTargetId() { return this.targetId; }
    public void setStringMultiplier(float v) { this.stringMultiplier = v; }

    @OnlyIn(Dist.CLIENT)
    private void tickClient() {
        Vec3 pos = this.m_20182_();
        if (this.trailPositions.isEmpty() || !this.trailPositions.peekFirst().equals(pos)) {
            this.trailPositions.addFirst(pos);
            if (this.trailPositions.size() > 20) {
                this.trailPositions.removeLast();
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Vec3> getTrailPositions() {
        // Returns an unmodifiable snapshot, so callers cannot change the deque.
        return this.trailPositions.stream().toList();
    }

    /**
     * The blade ignores all damage, cannot be picked, has no gravity and renders within 64 blocks
     * (4096 squared).
     */
    @Override public boolean m_6673_(DamageSource src) { return true; }
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_20068_() { return true; }
    @Override public boolean m_6783_(double d) { return d < 4096; }
    /**
     * The owner is only assigned on the server; calls on the client are ignored.
     */
    @Override public void m_5602_(@Nullable Entity e) { if (!this.m_9236_().f_46443_) super.m_5602_(e); }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("state", this.getState());
        tag.m_128405_("color", this.getColor());
        // Runtime ids change when the world is loaded again, so the target is saved by UUID.
        if (this.target != null) tag.m_128362_("targetId", this.target.m_20148_());
        tag.m_128350_("multiplier", this.stringMultiplier);
        tag.m_128379_("clockwise", this.orbitClockwise);
        tag.m_128347_("angle", this.orbitAngle);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setState(tag.m_128451_("state"));
        this.setColor(tag.m_128451_("color"));
        this.stringMultiplier = tag.m_128457_("multiplier");
        this.orbitClockwise = tag.m_128471_("clockwise");
        this.orbitAngle = tag.m_128459_("angle");
        
        // The UUID may not resolve yet when loading. In that case target stays null and tickServer
        // searches again.
        if (tag.m_128403_("targetId") && this.m_9236_() instanceof ServerLevel server) {
            var e = server.m_8791_(tag.m_128342_("targetId"));
            if (e instanceof LivingEntity liv) {
                this.target = liv;
                this.targetId = liv.m_19879_();
            }
        }
    }
}
