/*
 * A homing projectile: on the server it holds still for PAUSE_TICKS ticks, then tracks the nearest
 * non-friendly living entity in a box around itself, flying at it with a per-blade wobble from
 * MotionProfile. On touching that target it deals damage and sweep damage, then either is removed
 * or turns back toward its owner. On the client it records recent positions for the trail exposed
 * through TrailedProjectile and spawns particles. Settings both sides need live in synced entity
 * data, while flight state is in plain fields written to and read from the saved tag. tickNormal
 * and tickReturn read motionProfile without a null check, so onAddedToWorld or a loaded tag must
 * set it before the first move.
 */
package com.lormetia.stellar_decay.entity;

import com.lormetia.stellar_decay.config.DaemonBladeConfig;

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
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TrackingShardBlade extends Projectile implements TrailedProjectile {

    /**
     * Defaults to true in m_8097_; while true, checkProximityHit removes the blade after its first
     * hit instead of sending it back.
     */
    private static final EntityDataAccessor<Boolean> IS_DEAD = SynchedEntityData.m_135353_(
            TrackingShardBlade.class, EntityDataSerializers.f_135035_);
    /**
     * Read by createDamageSource: 1, 2 and 3 pick specific sources, and any other value falls
     * through to the default one.
     */
    private static final EntityDataAccessor<Integer> DAMAGE_TYPE = SynchedEntityData.m_135353_(
            TrackingShardBlade.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(
            TrackingShardBlade.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SPEED = SynchedEntityData.m_135353_(
            TrackingShardBlade.class, EntityDataSerializers.f_135029_);
    /**
     * Compared against the tick counter f_19797_ in tickServer.
     */
    private static final EntityDataAccessor<Integer> LIFE_TIME = SynchedEntityData.m_135353_(
            TrackingShardBlade.class, EntityDataSerializers.f_135028_);
    /**
     * Read through getColor by whatever draws the trail.
     */
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.m_135353_(
            TrackingShardBlade.class, EntityDataSerializers.f_135028_);
    /**
     * Switches tickServer from tickNormal to tickReturn and suppresses both hit and trail
     * particles.
     */
    private static final EntityDataAccessor<Boolean> IS_RETURNING = SynchedEntityData.m_135353_(
            TrackingShardBlade.class, EntityDataSerializers.f_135035_);

    /**
     * Used to grow the blade's bounding box on every side, so the search area is a cube and its
     * corners reach farther than 48 blocks.
     */
    private static final double SEARCH_RADIUS = 48.0;
    private static final int PAUSE_TICKS = 2;
    private static final int RETURN_CONTINUE_TICKS_MIN = 10;
    private static final int RETURN_CONTINUE_TICKS_MAX = 25;
    /**
     * The cooldown is reset to 5 and counted down to 0 before the next check, so a lookup runs at
     * most every 6 ticks.
     */
    private static final int SEARCH_INTERVAL = 5;

    /**
     * Kept across searches and replaced only when it is null or no longer alive.
     */
    private LivingEntity target;
    private int pauseTimer = 0;
    /**
     * Set on the first target acquired, so faceTarget snaps the rotation only once. Later targets
     * are reached by steering alone.
     */
    private boolean targetLocked = false;
    /**
     * Number of return ticks over which the wobble fades out; rolled in onAddedToWorld.
     */
    private int returnContinueTicks;
    private int returnContinueCounter = 0;
    /**
     * Keeps setReturning(true) to the first hit only.
     */
    private boolean hasPassedTarget = false;
    /**
     * tickReturn removes the blade near its owner only once this is true.
     */
    private boolean hasDealtDamage = false;
    private int searchCooldown = 0;

    /**
     * These three levels are not saved, so readEnchantments fills them again each time the blade
     * is added to the world.
     */
    private int sharpnessLevel = 0;
    private int powerLevel = 0;
    private int sweepingLevel = 0;

    private MotionProfile motionProfile;
    /**
     * Newest position first, capped at 40 entries, filled only by tickClient.
     */
    private final Deque<Vec3> trailPositions = new ArrayDeque<>();

    public TrackingShardBlade(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The owner goes through the overridden m_5602_, which stores it only on the server; the blade
     * starts at the owner's x and z with its height from m_20188_.
     */
    public TrackingShardBlade(EntityType<? extends Projectile> entityType, Level level, LivingEntity owner) {
        this(entityType, level);
        this.m_5602_(owner);
        this.m_6034_(owner.m_20185_(), owner.m_20188_(), owner.m_20189_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_DEAD, true);
        this.f_19804_.m_135372_(DAMAGE_TYPE, 0);
        this.f_19804_.m_135372_(DAMAGE, 5.0F);
        this.f_19804_.m_135372_(SPEED, 1.5F);
        this.f_19804_.m_135372_(LIFE_TIME, 600);
        this.f_19804_.m_135372_(COLOR, 0xFFAAFF);
        this.f_19804_.m_135372_(IS_RETURNING, false);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // The motion profile and timers are set up only on the server, which is the only side that
        // reads them.
        if (!this.m_9236_().f_46443_) {
            // Runs before the early return, so a loaded blade also re-reads levels it never saved.
            this.readEnchantments();
            // A blade loaded from a save keeps its saved profile, pause and return ticks.
            if (this.motionProfile != null) return;
            this.motionProfile = new MotionProfile(this.f_19796_);
            this.pauseTimer = 0;
            // Gives RETURN_CONTINUE_TICKS_MIN to RETURN_CONTINUE_TICKS_MAX ticks, both included.
            this.returnContinueTicks = RETURN_CONTINUE_TICKS_MIN
                    + this.f_19796_.m_188503_(RETURN_CONTINUE_TICKS_MAX - RETURN_CONTINUE_TICKS_MIN + 1);
        }
    }

    /**
     * Levels come from the player owner's item in m_21205_. A non-player owner leaves the current
     * values, including any from the setters.
     */
    private void readEnchantments() {
        if (this.m_19749_() instanceof Player player) {
            ItemStack stack = player.m_21205_();
            this.sharpnessLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44977_, stack);
            this.powerLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, stack);
            this.sweepingLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44983_, stack);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            this.tickServer();
        } else {
            this.tickClient();
        }
    }

    private void tickServer() {
        // With the default 600, the blade is removed on the first tick the counter passes 600.
        if (this.f_19797_ > this.getLifeTime()) {
            this.m_146870_();
            return;
        }

        // The blade cannot outlive its owner; this also ends a blade whose owner is missing.
        if (this.m_19749_() == null || !this.m_19749_().m_6084_()) {
            this.m_146870_();
            return;
        }

        // Returning here also skips the search and the hit check. Because pauseTimer is saved, a
        // blade loaded mid-pause finishes only the remaining ticks.
        if (this.pauseTimer < PAUSE_TICKS) {
            this.pauseTimer++;
            this.m_20256_(Vec3.f_82478_);
            return;
        }

        if (this.searchCooldown <= 0) {
            if (this.target == null || !this.target.m_6084_()) {
                this.findTarget();
                // targetLocked stops faceTarget from snapping the rotation again when a later
                // target is found.
                if (this.target != null && !this.targetLocked) {
                    this.targetLocked = true;
                    this.faceTarget();
                }
            }
            this.searchCooldown = SEARCH_INTERVAL;
        } else {
            this.searchCooldown--;
        }

        if (this.isReturning()) {
            this.tickReturn();
        } else {
            this.tickNormal();
        }

        // The hit check runs after the move on every tick past the pause, going out and coming
        // back. A blade that still overlaps its target on later ticks hits it on each of them.
        this.checkProximityHit();
    }

    @OnlyIn(Dist.CLIENT)
    private void tickClient() {
        Vec3 pos = this.m_20182_();
        // A position is added only when the blade has moved since the last recorded one, so a
        // stationary blade does not fill the deque with duplicates.
        if (trailPositions.isEmpty() || !trailPositions.peekFirst().equals(pos)) {
            trailPositions.addFirst(pos);
            if (trailPositions.size() > 40) {
                trailPositions.removeLast();
            }
        }
        this.spawnTrailParticles();
    }

    private void findTarget() {
        // Candidates exclude the owner, dead entities and any entity isFriendly accepts. If none
        // are found, target keeps its old value, and tickNormal then flies straight on.
        if (!(this.m_19749_() instanceof LivingEntity owner)) return;

        AABB searchArea = this.m_20191_().m_82400_(SEARCH_RADIUS);
        List<LivingEntity> candidates = this.m_9236_().m_6443_(LivingEntity.class, searchArea,
                e -> e != owner && e.m_6084_() && !this.isFriendly(e, owner));

        // The nearest candidate is chosen by squared distance from this blade, which ranks the
        // same as true distance.
        if (!candidates.isEmpty()) {
            this.target = candidates.stream()
                    .min(Comparator.comparingDouble(this::m_20280_))
                    .orElse(null);
        }
    }

    /**
     * Friendly means allied through m_7307_, owned by the same UUID as the owner, or a player on
     * the same non-null team as a player owner.
     */
    private boolean isFriendly(LivingEntity candidate, LivingEntity owner) {
        if (candidate.m_7307_(owner)) return true;
        if (candidate instanceof OwnableEntity tameable && owner.m_20148_().equals(tameable.m_21805_())) return true;
        if (candidate instanceof Player && owner instanceof Player ownerPlayer
                && candidate.m_5647_() != null && candidate.m_5647_().equals(ownerPlayer.m_5647_())) return true;
        return false;
    }

    /**
     * Aims at the target's mid-height. Yaw is atan2(x, z) and pitch is atan2(y, horizontal
     * length), so a direction of (1, 0, 0) gives yaw 90 and pitch 0.
     */
    private void faceTarget() {
        if (this.target == null) return;
        Vec3 dir = this.target.m_20182_().m_82520_(0, this.target.m_20206_() * 0.5, 0).m_82546_(this.m_20182_()).m_82541_();
        this.m_146922_((float) Math.toDegrees(Math.atan2(dir.f_82479_, dir.f_82481_)));
        this.m_146926_((float) Math.toDegrees(Math.atan2(dir.f_82480_,
                Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_))));
        // Copying the new angles into the previous-rotation fields keeps the turn from being
        // interpolated from the old heading.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    /**
     * Each tick the heading is the base direction plus the profile offset, renormalised and scaled
     * to the synced speed. Since the offset is already scaled by 0.15, the largest spiral radius
     * of 2.5 bends a unit heading by at most 0.375 before renormalising.
     */
    private void tickNormal() {
        Vec3 motion;
        if (this.target != null && this.target.m_6084_()) {
            Vec3 targetPos = this.target.m_20182_().m_82520_(0, this.target.m_20206_() * 0.5, 0);
            Vec3 baseDir = targetPos.m_82546_(this.m_20182_()).m_82541_();
            Vec3 offset = this.motionProfile.calculateOffset(baseDir, this.f_19797_);
            motion = baseDir.m_82549_(offset).m_82541_().m_82490_(this.getSpeed());
        } else {
            Vec3 currentDir = this.m_20184_();
            // After the pause the motion is zero, so a blade with no target sets off along +z.
            if (currentDir.m_82556_() < 0.01) currentDir = new Vec3(0, 0, 1);
            Vec3 offset = this.motionProfile.calculateOffset(currentDir.m_82541_(), this.f_19797_);
            motion = currentDir.m_82541_().m_82549_(offset).m_82541_().m_82490_(this.getSpeed());
        }

        this.m_20256_(motion);
        this.updateRotation(motion);
        // The position is moved by the whole motion vector here rather than by a collision step in
        // this method.
        Vec3 newPos = this.m_20182_().m_82549_(motion);
        this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
    }

    private void tickReturn() {
        if (this.m_19749_() == null) {
            this.m_146870_();
            return;
        }

        // Points at the owner's mid-height.
        Vec3 toOwner = this.m_19749_().m_20182_().m_82520_(0, this.m_19749_().m_20206_() * 0.5, 0).m_82546_(this.m_20182_());
        // A squared length under 4 means within 2 blocks; a blade that has not dealt damage flies
        // on instead of vanishing.
        if (toOwner.m_82556_() < 4.0 && this.hasDealtDamage) {
            this.m_146870_();
            return;
        }

        Vec3 dir = toOwner.m_82541_();
        // The wobble fades out over the first returnContinueTicks ticks of the return flight
        double t = (double) this.returnContinueCounter / Math.max(1, this.returnContinueTicks);
        Vec3 offset = this.motionProfile.calculateOffset(dir, this.f_19797_);
        // With 20 return ticks and counter 5, the offset is scaled by 0.75. Once counter reaches
        // 20, t is at least 1 and the offset stays gone.
        offset = offset.m_82490_(Math.max(0.0, 1.0 - t));
        // The return leg flies 1.2 times faster than the outbound leg.
        Vec3 motion = dir.m_82549_(offset).m_82541_().m_82490_(this.getSpeed() * 1.2F);

        this.m_20256_(motion);
        this.updateRotation(motion);
        Vec3 newPos = this.m_20182_().m_82549_(motion);
        this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
        this.returnContinueCounter++;
    }

    /**
     * Motion with a squared length of 0.001 or less leaves the last angles as they are, since the
     * direction of such a small vector is unreliable.
     */
    private void updateRotation(Vec3 motion) {
        if (motion.m_82556_() > 0.001) {
            Vec3 norm = motion.m_82541_();
            double h = Math.sqrt(norm.f_82479_ * norm.f_82479_ + norm.f_82481_ * norm.f_82481_);
            this.m_146922_((float) Math.toDegrees(Math.atan2(norm.f_82479_, norm.f_82481_)));
            this.m_146926_((float) Math.toDegrees(Math.atan2(norm.f_82480_, h)));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }
    }

    /**
     * Only the tracked target is tested: the blade's box is grown by 0.3 and checked for overlap
     * with the target's box.
     */
    private void checkProximityHit() {
        if (this.target == null || !this.target.m_6084_()) return;
        // If the owner is not a living entity, null is passed as the owner.
        if (this.isFriendly(this.target, this.m_19749_() instanceof LivingEntity lo ? lo : null)) return;

        if (this.m_20191_().m_82400_(0.3).m_82381_(this.target.m_20191_())) {
            this.applyDamage(this.target);
            this.applySweeping(this.target);
            if (this.isDead()) {
                this.m_146870_();
            } else if (!this.hasPassedTarget) {
                this.hasPassedTarget = true;
                this.setReturning(true);
            }
        }
    }

    /**
     * Zeroing the target's f_19802_ before m_6469_ keeps a recent hit from another source from
     * blocking this one.
     */
    private void applyDamage(LivingEntity target) {
        float finalDamage = this.calculateFinalDamage();
        DamageSource source = this.createDamageSource();
        target.f_19802_ = 0;
        target.m_6469_(source, finalDamage);
        this.hasDealtDamage = true;
        this.spawnExplosionParticles(target);
    }

    /**
     * The radius is the sweeping level capped by enchSweepingMaxLevel, but the damage uses the
     * uncapped level. With level 3, a cap of 2, base damage 5 and enchSweepingPerLevel 0.25, every
     * entity within 2 of the target takes 3.75. isFriendly is not consulted here, so allies in
     * range are hit too.
     */
    private void applySweeping(LivingEntity center) {
        if (this.sweepingLevel <= 0) return;
        float radius = Math.min(this.sweepingLevel,
                DaemonBladeConfig.CONFIG.enchSweepingMaxLevel.get());
        float sweepDamage = (float) (this.calculateFinalDamage()
                * DaemonBladeConfig.CONFIG.enchSweepingPerLevel.get() * this.sweepingLevel);
        AABB area = center.m_20191_().m_82400_(radius);
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, area,
                e -> e != center && e != this.m_19749_() && e.m_6084_());
        DamageSource source = this.createDamageSource();
        for (LivingEntity e : targets) {
            e.m_6469_(source, sweepDamage);
        }
    }

    /**
     * Sharpness adds, then power multiplies, and the result is clamped at 0. With damage 5,
     * sharpness 2 at 1.0 per level, and power 1 with multiplier 0.5, the result is (5 + 2) × 1.5 =
     * 10.5.
     */
    private float calculateFinalDamage() {
        float base = this.getDamage();
        base += this.sharpnessLevel * DaemonBladeConfig.CONFIG.enchSharpPerLevel.get().floatValue();
        base *= 1.0F + (float) (this.powerLevel * DaemonBladeConfig.CONFIG.enchPowerMultiplier.get());
        return Math.max(0.0F, base);
    }

    /**
     * Only types 2 and 3 attribute the damage to an entity. Type 2 names this blade and its owner;
     * type 3 names the owner only when it is a player and otherwise falls back to the default
     * source.
     */
    private DamageSource createDamageSource() {
        DamageSources s = this.m_9236_().m_269111_();
        return switch (this.getDamageType()) {
            case 1 -> s.m_269251_();
            case 2 -> s.m_269036_(this, this.m_19749_());
            case 3 -> this.m_19749_() instanceof Player p
                    ? s.m_269075_(p)
                    : s.m_269425_();
            default -> s.m_269425_();
        };
    }

    /**
     * One particle appears at the target's mid-height, and 12 more are scattered in a box 1.5 wide
     * around the target's feet reaching 1.5 up.
     */
    private void spawnExplosionParticles(LivingEntity target) {
        if (this.isReturning()) {
            return;
        }
        if (target.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123813_, target.m_20185_(),
                    target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 1, 0, 0, 0, 0);
            for (int i = 0; i < 12; i++) {
                server.m_8767_(ParticleTypes.f_123766_,
                        target.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        target.m_20186_() + this.f_19796_.m_188500_() * 1.5,
                        target.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        1, 0, 0, 0, 0.05);
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void spawnTrailParticles() {
        // Two particles per tick are jittered by up to 0.1 on each axis and drift upward at 0.02.
        if (this.m_9236_() instanceof ServerLevel) return;
        if (this.isReturning()) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            this.m_9236_().m_7106_(ParticleTypes.f_123810_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    0, 0.02, 0);
        }
    }

    /**
     * Answers true for every source.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        return true;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    /**
     * 4096 is 64 squared, so if the argument is a squared distance the cutoff is 64 blocks.
     */
    @Override
    public boolean m_6783_(double distance) {
        return distance < 4096.0;
    }

    /**
     * Client-side calls, such as the one from the owner constructor, are ignored.
     */
    @Override
    public void m_5602_(@Nullable Entity owner) {
        if (!this.m_9236_().f_46443_) {
            super.m_5602_(owner);
        }
    }

    /**
     * Returns a snapshot list, newest position first.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Vec3> getTrailPositions() {
        return this.trailPositions.stream().toList();
    }

    /**
     * Backed by synced entity data, so server-side changes reach clients.
     */
    public boolean isDead() { return this.f_19804_.m_135370_(IS_DEAD); }
    public void setDead(boolean v) { this.f_19804_.m_135381_(IS_DEAD, v); }
    public int getDamageType() { return this.f_19804_.m_135370_(DAMAGE_TYPE); }
    public void setDamageType(int v) { this.f_19804_.m_135381_(DAMAGE_TYPE, v); }
    public float getDamage() { return this.f_19804_.m_135370_(DAMAGE); }
    public void setDamage(float v) { this.f_19804_.m_135381_(DAMAGE, v); }
    public float getSpeed() { return this.f_19804_.m_135370_(SPEED); }
    public void setSpeed(float v) { this.f_19804_.m_135381_(SPEED, v); }
    public int getLifeTime() { return this.f_19804_.m_135370_(LIFE_TIME); }
    public void setLifeTime(int v) { this.f_19804_.m_135381_(LIFE_TIME, v); }
    @Override
    public int getColor() { return this.f_19804_.m_135370_(COLOR); }
    public void setColor(int v) { this.f_19804_.m_135381_(COLOR, v); }
    public boolean isReturning() { return this.f_19804_.m_135370_(IS_RETURNING); }
    public void setReturning(boolean v) { this.f_19804_.m_135381_(IS_RETURNING, v); }

    /**
     * For a player owner, readEnchantments overwrites these values when the blade is added to the
     * world.
     */
    public void setSweepingLevel(int v) { this.sweepingLevel = v; }
    public void setSharpnessLevel(int v) { this.sharpnessLevel = v; }
    public void setPowerLevel(int v) { this.powerLevel = v; }

    /**
     * target, targetLocked, searchCooldown and the enchantment levels are not written, so a loaded
     * blade searches again from scratch.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("isDead", this.isDead());
        tag.m_128405_("damageType", this.getDamageType());
        tag.m_128350_("damage", this.getDamage());
        tag.m_128350_("speed", this.getSpeed());
        tag.m_128405_("lifeTime", this.getLifeTime());
        tag.m_128405_("color", this.getColor());
        tag.m_128379_("returning", this.isReturning());
        tag.m_128379_("passed", this.hasPassedTarget);
        tag.m_128405_("pause", this.pauseTimer);
        tag.m_128405_("returnTicks", this.returnContinueTicks);
        tag.m_128405_("returnCounter", this.returnContinueCounter);
        tag.m_128379_("dealtDamage", this.hasDealtDamage);
        if (this.motionProfile != null) {
            this.motionProfile.save(tag);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setDead(tag.m_128471_("isDead"));
        this.setDamageType(tag.m_128451_("damageType"));
        this.setDamage(tag.m_128457_("damage"));
        this.setSpeed(tag.m_128457_("speed"));
        this.setLifeTime(tag.m_128451_("lifeTime"));
        this.setColor(tag.m_128451_("color"));
        this.setReturning(tag.m_128471_("returning"));
        this.hasPassedTarget = tag.m_128471_("passed");
        this.pauseTimer = tag.m_128451_("pause");
        this.returnContinueTicks = tag.m_128451_("returnTicks");
        this.returnContinueCounter = tag.m_128451_("returnCounter");
        this.hasDealtDamage = tag.m_128471_("dealtDamage");
        // A tag without motionProfile leaves it null, and onAddedToWorld then builds a fresh one,
        // resetting pauseTimer and returnContinueTicks.
        if (tag.m_128441_("motionProfile")) {
            this.motionProfile = new MotionProfile(tag.m_128469_("motionProfile"));
        }
    }

    /**
     * Random shape settings rolled once per blade: mode 0 to 3, spiral radius 0.3 to 2.5,
     * frequency 0.03 to 0.12 radians per tick, wobble 0.2 to 1.5, noise 0.1 to 0.6, and phase 0 to
     * 2π.
     */
    private static class MotionProfile {
        final int mode;
        final double spiralRadius;
        final double spiralFreq;
        final double wobbleH;
        final double wobbleV;
        final double noiseStr;
        final double phaseOff;
        static final double PERTURB_SCALE = 0.15;

        MotionProfile(RandomSource rng) {
            this.mode = rng.m_188503_(4);
            this.spiralRadius = 0.3 + rng.m_188500_() * 2.2;
            this.spiralFreq = 0.03 + rng.m_188500_() * 0.09;
            this.wobbleH = 0.2 + rng.m_188500_() * 1.3;
            this.wobbleV = 0.2 + rng.m_188500_() * 1.3;
            this.noiseStr = 0.1 + rng.m_188500_() * 0.5;
            this.phaseOff = rng.m_188500_() * Math.PI * 2.0;
        }

        MotionProfile(CompoundTag tag) {
            this.mode = tag.m_128451_("mode");
            this.spiralRadius = tag.m_128459_("spiralR");
            this.spiralFreq = tag.m_128459_("spiralF");
            this.wobbleH = tag.m_128459_("wobbleH");
            this.wobbleV = tag.m_128459_("wobbleV");
            this.noiseStr = tag.m_128459_("noiseStr");
            this.phaseOff = tag.m_128459_("phaseOff");
        }

        /**
         * The angle is tick × spiralFreq + phaseOff, taken across a frame perpendicular to the
         * heading. With mode 0, radius 2.0 and an angle of 0, the result is 0.3 along right.
         */
        Vec3 calculateOffset(Vec3 baseDir, int tick) {
            double t = tick * this.spiralFreq + this.phaseOff;
            double sin = Math.sin(t);
            double cos = Math.cos(t);

            // Build a local frame perpendicular to the flight direction
            Vec3 up = new Vec3(0, 1, 0);
            // Near-vertical headings switch the helper axis so that the cross product does not
            // collapse toward zero.
            if (Math.abs(baseDir.f_82480_) > 0.9) up = new Vec3(1, 0, 0);
            Vec3 right = baseDir.m_82537_(up).m_82541_();
            if (right.m_82556_() < 0.01) right = new Vec3(1, 0, 0);
            Vec3 localUp = right.m_82537_(baseDir).m_82541_();

            Vec3 offset = switch (this.mode) {
                case 0 -> right.m_82490_(cos * this.spiralRadius)
                        .m_82549_(localUp.m_82490_(sin * this.spiralRadius));
                // Side-to-side only, with no vertical part.
                case 1 -> right.m_82490_(sin * this.wobbleH * 0.5);
                case 2 -> right.m_82490_(cos * this.spiralRadius * 0.6)
                        .m_82549_(localUp.m_82490_(sin * this.wobbleV * 0.6));
                case 3 -> {
                    // A sum of sines at unrelated rates gives an irregular path rather than a
                    // circle.
                    double nx = Math.sin(t * 1.3) * 0.5 + Math.cos(t * 0.7) * 0.5;
                    double ny = Math.sin(t * 0.9 + 1.2) * 0.5 + Math.cos(t * 1.1) * 0.5;
                    yield right.m_82490_(nx * this.noiseStr)
                            .m_82549_(localUp.m_82490_(ny * this.noiseStr * 0.6));
                }
                // A saved mode outside 0 to 3 gives no wobble.
                default -> Vec3.f_82478_;
            };
            return offset.m_82490_(PERTURB_SCALE);
        }

        void save(CompoundTag tag) {
            CompoundTag sub = new CompoundTag();
            sub.m_128405_("mode", this.mode);
            sub.m_128347_("spiralR", this.spiralRadius);
            sub.m_128347_("spiralF", this.spiralFreq);
            sub.m_128347_("wobbleH", this.wobbleH);
            sub.m_128347_("wobbleV", this.wobbleV);
            sub.m_128347_("noiseStr", this.noiseStr);
            sub.m_128347_("phaseOff", this.phaseOff);
            // This key is the one m_7378_ checks before rebuilding the profile.
            tag.m_128365_("motionProfile", sub);
        }
    }
}
