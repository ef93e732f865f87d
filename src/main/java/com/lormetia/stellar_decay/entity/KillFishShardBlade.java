/*
 * Server-driven swarm projectile whose three roles share one class. A master from createMaster
 * homes on the nearest non-friendly living entity and spawns four children that hold a formation
 * behind it. Each child then spawns four trackers that hold a tighter formation behind that child.
 * Every role picks targets through findTarget and deals damage through checkProximityHit, and
 * damage flows down at spawn time as child 0.6 of master and tracker 0.5 of child. Children hunt
 * freely once their parent is gone; trackers hunt once their parent is gone, hunting, has attacked
 * or reports m_213877_. Role, damage, damage type, color and hunt flag are synced entity data,
 * while parent links, counters and enchantment levels are plain server fields, and the client side
 * only records trail positions.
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
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class KillFishShardBlade extends Projectile implements TrailedProjectile {

    /**
     * ROLE selects the tick branch in tickServer and DAMAGE_TYPE selects the case in
     * createDamageSource; all five values are read and written through the getters and setters
     * below.
     */
    private static final EntityDataAccessor<Integer> ROLE = SynchedEntityData.m_135353_(KillFishShardBlade.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DAMAGE_TYPE = SynchedEntityData.m_135353_(KillFishShardBlade.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(KillFishShardBlade.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.m_135353_(KillFishShardBlade.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MODE_HUNT = SynchedEntityData.m_135353_(KillFishShardBlade.class, EntityDataSerializers.f_135035_);


    /**
     * findTarget grows the blade's box by this amount on every side, so the search area is a box,
     * not a sphere.
     */
    private static final double SEARCH_RADIUS = 160.0;
    /**
     * Ticks between target searches; searchCooldown counts down to zero and is reset to this value
     * after each search attempt.
     */
    private static final int SEARCH_INTERVAL = 10;
    /**
     * The master's motion is zeroed while f_19797_ is at or below this, so tick 4 is both its
     * first moving tick and the tick its children appear.
     */
    private static final int INITIAL_PAUSE = 3;
    private static final int CHILD_SPAWN_TICK = 4;
    private static final int TRACKER_SPAWN_TICK = 4;
    /**
     * The master ends after this many proximity hits, and each earlier hit raises its damage
     * through DAMAGE_INCREMENT.
     */
    private static final int MASTER_MAX_HITS = 5;


    /**
     * Bonus for the master only: the multiplier is 1 + 0.2 × hitCount, so its fifth hit (hitCount
     * 4) deals 1.8 times the pre-bonus damage.
     */
    private static final float DAMAGE_INCREMENT = 0.2f;


    /**
     * Used by enterFreeMode, which passes FREE_WAIT_MAX - FREE_WAIT_MIN + 1 = 7 to m_188503_ and
     * adds FREE_WAIT_MIN.
     */
    private static final int FREE_WAIT_MIN = 2;
    private static final int FREE_WAIT_MAX = 8;


    /**
     * Child slots in the master's right/up/forward frame: above, right, left and below, each 2.5
     * units opposite the master's forward direction; formationSlot indexes this directly.
     */
    private static final Vec3[] CHILD_OFFSETS = {
            new Vec3(0, 2.0, -2.5),
            new Vec3(1.8, 0, -2.5),
            new Vec3(-1.8, 0, -2.5),
            new Vec3(0, -2.0, -2.5)
    };


    /**
     * Tighter tracker slots around a child, 1.5 units opposite its forward direction, indexed with
     * formationSlot % 4.
     */
    private static final Vec3[] TRACKER_OFFSETS = {
            new Vec3(0, 1.2, -1.5), new Vec3(1.0, 0, -1.5),
            new Vec3(-1.0, 0, -1.5), new Vec3(0, -1.2, -1.5)
    };


    /**
     * Runtime entity id of the parent blade, or -1 for none; getParent then returns null, which
     * sends a child to free hunting and a tracker to hunt mode.
     */
    private int parentId = -1;
    private int formationSlot = 0;
    /**
     * Counted only on the master; it feeds both the MASTER_MAX_HITS limit and the damage bonus.
     */
    private int hitCount = 0;
    /**
     * Ticks a freed child still waits before tickChildFree starts searching and moving.
     */
    private int freeWaitTicks = 0;
    /**
     * Starts at 0, so the first tick that reaches the search logic searches at once.
     */
    private int searchCooldown = 0;
    private boolean childrenSpawned = false;
    private boolean trackersSpawned = false;
    /**
     * Set by a child just before it ends after a hunting hit; its trackers read this field
     * directly and switch to hunt mode.
     */
    private boolean hasAttacked = false;
    /**
     * Lets a hunting tracker end itself near the owner only after it has hit something.
     */
    private boolean hasDealtDamage = false;


    /**
     * Read from the owner's held item and copied from master to each child and tracker at spawn.
     */
    private int sharpnessLevel = 0;
    private int powerLevel = 0;
    private int sweepingLevel = 0;


    /**
     * Not saved, so after a reload it stays empty until the next search.
     */
    private LivingEntity target;


    /**
     * Rolled on the server in onAddedToWorld from the entity's own random source.
     */
    private MotionProfile motionProfile;


    /**
     * Client-side history of recent positions, newest first, capped at 40 entries by tickClient.
     */
    private final Deque<Vec3> trailPositions = new ArrayDeque<>();


    public KillFishShardBlade(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Builds a role-0 blade owned by owner at the owner's coordinates (height from m_20188_) with
     * a damage type from m_188503_(4). The caller still has to add it to the level, and its damage
     * is set later in onAddedToWorld.
     */
    public static KillFishShardBlade createMaster(Level level, LivingEntity owner) {
        KillFishShardBlade blade = new KillFishShardBlade(SDEntityRegistry.KILL_FISH_SHARD_BLADE.get(), level);
        blade.m_5602_(owner);
        blade.m_6034_(owner.m_20185_(), owner.m_20188_(), owner.m_20189_());
        blade.setRole(0);
        blade.setDamageType(blade.f_19796_.m_188503_(4));
        return blade;
    }

    /**
     * Gives every synced key a default; createMaster, spawnChildren and spawnTrackers overwrite
     * them through the setters.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ROLE, 0);
        this.f_19804_.m_135372_(DAMAGE_TYPE, 0);
        this.f_19804_.m_135372_(DAMAGE, 5.0f);
        this.f_19804_.m_135372_(COLOR, 0xFFD700);
        this.f_19804_.m_135372_(MODE_HUNT, false);
    }

    /**
     * Server-side setup on joining the level. Only masters replace their damage with the
     * owner-based value, because children and trackers already got scaled damage from their
     * spawner before being added.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!m_9236_().f_46443_) {
            this.motionProfile = new MotionProfile(this.f_19796_);
            readEnchantments();
            if (getRole() == 0) {
                // The floor of 1.0 lifts small values: an attribute of 6 gives 0.6, raised to 1.0.
                setDamage(Math.max(1.0f, getPlayerAttackDamage()));
            }
        }
    }

    /**
     * A tenth of the player's attribute value, so 12 gives 1.2; owners that are not players get a
     * flat 5.0.
     */
    private float getPlayerAttackDamage() {
        if (m_19749_() instanceof Player player) {
            return (float) player.m_21133_(Attributes.f_22281_) * 0.1f;
        }
        return 5.0f;
    }

    /**
     * Levels stay at 0 unless the owner is a player. Children and trackers also run this on
     * joining, so with a player owner they re-read the item instead of keeping the levels their
     * spawner copied in.
     */
    private void readEnchantments() {
        if (m_19749_() instanceof Player player) {
            ItemStack weapon = player.m_21205_();
            this.sharpnessLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44977_, weapon);
            this.powerLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, weapon);
            this.sweepingLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44983_, weapon);
        }
    }


    /**
     * Movement, targeting and damage run only in tickServer; the other branch only records trail
     * positions.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            tickServer();
        } else {
            tickClient();
        }
    }

    /**
     * Every role ends as soon as its owner is missing or fails m_6084_, so the whole swarm goes
     * with its owner.
     */
    private void tickServer() {

        if (m_19749_() == null || !m_19749_().m_6084_()) {
            m_146870_();
            return;
        }


        // Also ends whenever f_19797_ is a multiple of 3600.
        if (f_19797_ % 3600 == 0) {
            m_146870_();
            return;
        }

        // Role: 0 = master, 1 = child, 2 = tracker
        switch (getRole()) {
            case 0 -> tickMaster();
            case 1 -> tickChild();
            case 2 -> tickTracker();
        }
    }


    /**
     * Master loop: spawn the children once, wait out the pause, refresh the target on
     * SEARCH_INTERVAL, then step 1.4 toward the target or coast with decay when there is none.
     */
    private void tickMaster() {

        // Placed before the pause check so the children still appear on tick 4 while the master is
        // held still.
        if (!childrenSpawned && f_19797_ >= CHILD_SPAWN_TICK) {
            spawnChildren();
            childrenSpawned = true;
        }


        if (f_19797_ <= INITIAL_PAUSE) {
            m_20256_(Vec3.f_82478_);
            return;
        }


        // A search runs only when the cooldown has expired and the current target is missing or
        // fails m_6084_; a valid target is kept even if a nearer one appears.
        if (searchCooldown <= 0) {
            if (target == null || !target.m_6084_()) {
                findTarget();
            }
            searchCooldown = SEARCH_INTERVAL;
        } else {
            searchCooldown--;
        }


        if (target != null && target.m_6084_()) {
            // Aims at a point raised by half of target.m_20206_. The normalized direction times
            // 1.4 is both the stored motion and the position step, so the master closes by 1.4
            // each tick regardless of distance.
            Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
            Vec3 direction = targetPos.m_82546_(m_20182_()).m_82541_();


            Vec3 motion = direction.m_82490_(1.4f);
            m_20256_(motion);

            updateRotation(motion);


            m_146884_(m_20182_().m_82549_(motion));


            // Checked after moving, so a hit lands on the same tick the blade reaches the target.
            checkProximityHit(target);
        } else {

            // Without a target, motion shrinks by 5% each tick: 1.0 becomes 0.95, then about 0.90.
            m_20256_(m_20184_().m_82490_(0.95));
            m_146884_(m_20182_().m_82549_(m_20184_()));
        }
    }


    /**
     * Child loop: spawn its own trackers once, then either hunt freely or hold its slot behind the
     * master.
     */
    private void tickChild() {

        if (!trackersSpawned && f_19797_ >= TRACKER_SPAWN_TICK) {
            spawnTrackers();
            trackersSpawned = true;
        }


        if (isHunting()) {
            tickChildFree();
            return;
        }


        // A reload that could not resolve the parent UUID leaves parentId at -1, which also lands
        // here.
        if (getParent() == null || !getParent().m_6084_()) {

            enterFreeMode();
            return;
        }


        Entity parent = getParent();
        Vec3 parentVel = parent.m_20184_();
        // The formation follows the parent's motion; when the parent barely moves, the normalized
        // vector is near zero and (0,0,-1) is used instead.
        Vec3 forward = parentVel.m_82541_();

        if (forward.m_82556_() < 0.01) {
            forward = new Vec3(0, 0, -1);
        }


        Vec3 up = new Vec3(0, 1, 0);
        // A (0,1,0) reference would be nearly parallel to a near-vertical forward and give a
        // degenerate right vector, so (1,0,0) is used when |forward.y| exceeds 0.9.
        if (Math.abs(forward.f_82480_) > 0.9) {
            up = new Vec3(1, 0, 0);
        }

        Vec3 right = forward.m_82537_(up).m_82541_();
        Vec3 upVec = right.m_82537_(forward).m_82541_();


        // Example: slot 0 (0, 2.0, -2.5) with the master moving along +z gives upVec (0,1,0),
        // placing the child 2 above and 2.5 behind the master.
        Vec3 offset = CHILD_OFFSETS[formationSlot];
        Vec3 desiredPos = parent.m_20182_()
                .m_82549_(right.m_82490_(offset.f_82479_))
                .m_82549_(upVec.m_82490_(offset.f_82480_))
                .m_82549_(forward.m_82490_(offset.f_82481_));


        Vec3 toDesired = desiredPos.m_82546_(m_20182_());
        // Above 64, m_82556_ of toDesired makes the child snap to its slot with zero motion;
        // otherwise it covers 20% of the gap each tick, so 5 shrinks to 4, then 3.2.
        if (toDesired.m_82556_() > 64) {
            m_146884_(desiredPos);
            m_20256_(Vec3.f_82478_);
        } else {

            Vec3 motion = toDesired.m_82490_(0.2);
            m_20256_(motion);
            m_146884_(m_20182_().m_82549_(motion));
        }

        // Faces the gap while catching up and uses forward once it is almost in place, so it does
        // not turn toward a near-zero vector.
        updateRotation(toDesired.m_82556_() > 0.01 ? toDesired : forward);
    }


    /**
     * Freed child: waits out freeWaitTicks, then searches like the master and steps 2.0 toward its
     * target; with no target this code neither moves it nor changes its motion.
     */
    private void tickChildFree() {
        if (freeWaitTicks > 0) {
            freeWaitTicks--;
            return;
        }


        if (searchCooldown <= 0) {
            if (target == null || !target.m_6084_()) {
                findTarget();
            }
            searchCooldown = SEARCH_INTERVAL;
        } else {
            searchCooldown--;
        }

        if (target != null && target.m_6084_()) {
            Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
            Vec3 direction = targetPos.m_82546_(m_20182_()).m_82541_();

            Vec3 motion = direction.m_82490_(2.0);
            m_20256_(motion);
            updateRotation(motion);
            m_146884_(m_20182_().m_82549_(motion));

            checkProximityHit(target);
        }
    }


    /**
     * Tracker loop: hold a slot behind the parent child until that child leaves formation, then
     * hunt.
     */
    private void tickTracker() {

        if (isHunting()) {
            tickTrackerHunt();
            return;
        }


        Entity parent = getParent();
        if (parent == null || !parent.m_6084_()) {

            enterHuntMode();
            return;
        }


        // Any of the parent's hunt flag, hasAttacked or m_213877_ releases the tracker, so
        // trackers start hunting as soon as their child does.
        if (parent instanceof KillFishShardBlade parentBlade) {
            if (parentBlade.isHunting() || parentBlade.hasAttacked || parentBlade.m_213877_()) {
                enterHuntMode();
                return;
            }
        }


        Vec3 parentVel = parent.m_20184_();
        Vec3 forward = parentVel.m_82541_();

        if (forward.m_82556_() < 0.01) {
            forward = new Vec3(0, 0, -1);
        }


        Vec3 up = new Vec3(0, 1, 0);
        if (Math.abs(forward.f_82480_) > 0.9) {
            up = new Vec3(1, 0, 0);
        }

        Vec3 right = forward.m_82537_(up).m_82541_();
        Vec3 upVec = right.m_82537_(forward).m_82541_();


        // The modulo keeps the index within the four offsets for any non-negative formationSlot.
        Vec3 offset = TRACKER_OFFSETS[formationSlot % 4];
        Vec3 desiredPos = parent.m_20182_()
                .m_82549_(right.m_82490_(offset.f_82479_))
                .m_82549_(upVec.m_82490_(offset.f_82480_))
                .m_82549_(forward.m_82490_(offset.f_82481_));


        Vec3 toDesired = desiredPos.m_82546_(m_20182_());
        if (toDesired.m_82556_() > 64) {
            m_146884_(desiredPos);
            m_20256_(Vec3.f_82478_);
        } else {
            // Trackers close 25% of the gap each tick, a little faster than children at 20%.
            Vec3 motion = toDesired.m_82490_(0.25);
            m_20256_(motion);
            m_146884_(m_20182_().m_82549_(motion));
        }

        updateRotation(toDesired.m_82556_() > 0.01 ? toDesired : forward);
    }


    /**
     * Hunting tracker: same search rhythm as the other roles, steps 1.6 toward the target, and
     * coasts with 5% decay when none is found.
     */
    private void tickTrackerHunt() {

        if (searchCooldown <= 0) {
            if (target == null || !target.m_6084_()) {
                findTarget();
            }
            searchCooldown = SEARCH_INTERVAL;
        } else {
            searchCooldown--;
        }

        if (target != null && target.m_6084_()) {
            Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
            Vec3 direction = targetPos.m_82546_(m_20182_()).m_82541_();


            Vec3 motion = direction.m_82490_(1.6f);
            m_20256_(motion);
            updateRotation(motion);
            m_146884_(m_20182_().m_82549_(motion));

            checkProximityHit(target);
        } else {

            m_20256_(m_20184_().m_82490_(0.95));
            m_146884_(m_20182_().m_82549_(m_20184_()));


            // A tracker that has already dealt damage ends once m_20280_ to the owner falls below
            // 9; before its first hit it keeps coasting.
            if (m_19749_() != null && m_20280_(m_19749_()) < 9 && hasDealtDamage) {
                m_146870_();
            }
        }
    }


    /**
     * Contact test: the blade's box grown by 0.3 on each side must intersect the target's box. The
     * master may hit up to MASTER_MAX_HITS times, while a hunting child or tracker ends on its
     * first hit.
     */
    private void checkProximityHit(LivingEntity target) {
        if (m_20191_().m_82400_(0.3).m_82381_(target.m_20191_())) {
            applyDamage(target);

            if (getRole() == 0) {
                hitCount++;
                if (hitCount >= MASTER_MAX_HITS) {
                    m_146870_();
                }
            } else if (getRole() == 1 && isHunting()) {
                hasAttacked = true;
                m_146870_();
            } else if (getRole() == 2 && isHunting()) {
                m_146870_();
            }
        }
    }

    /**
     * Child release: sets the synced hunt flag, rolls the wait and searches at once so a target is
     * ready when the wait ends; damage is unchanged.
     */
    private void enterFreeMode() {
        setHunting(true);
        freeWaitTicks = FREE_WAIT_MIN + f_19796_.m_188503_(FREE_WAIT_MAX - FREE_WAIT_MIN + 1);
        findTarget();
    }

    /**
     * Tracker release: also cuts damage by 20%, so 1.5 becomes 1.2. It runs once per tracker,
     * because later ticks take the isHunting branch, so the cut never compounds.
     */
    private void enterHuntMode() {
        setHunting(true);
        setDamage(getDamage() * 0.8f);
        findTarget();
    }

    /**
     * Returns unchanged when the owner is not a LivingEntity. Candidates exclude the owner,
     * anything failing m_6084_ and anything isFriendly accepts, and the smallest m_20280_ wins;
     * with no candidates the previous target stays.
     */
    private void findTarget() {
        if (!(m_19749_() instanceof LivingEntity owner)) return;

        AABB searchBox = m_20191_().m_82400_(SEARCH_RADIUS);
        List<LivingEntity> candidates = m_9236_().m_6443_(LivingEntity.class, searchBox,
                e -> e != owner && e.m_6084_() && !isFriendly(e, owner));

        if (!candidates.isEmpty()) {
            target = candidates.stream()
                    .min(Comparator.comparingDouble(this::m_20280_))
                    .orElse(null);
        }
    }

    /**
     * Any one of three checks makes a candidate friendly: m_7307_ with the owner, an OwnableEntity
     * whose owner UUID equals the owner's m_20148_, or two players with equal non-null m_5647_.
     */
    private boolean isFriendly(LivingEntity candidate, LivingEntity owner) {
        if (candidate.m_7307_(owner)) return true;
        if (candidate instanceof OwnableEntity ownable) {
            if (owner.m_20148_().equals(ownable.m_21805_())) return true;
        }
        if (candidate instanceof Player && owner instanceof Player ownerPlayer) {
            if (candidate.m_5647_() != null && candidate.m_5647_().equals(ownerPlayer.m_5647_())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Yaw is atan2(x, z) and pitch is atan2(y, horizontal length), in degrees, so (1,0,0) gives
     * yaw 90 and pitch 0. Vectors with m_82556_ at or below 0.001 leave the angles untouched.
     */
    private void updateRotation(Vec3 velocity) {
        if (velocity.m_82556_() > 0.001) {
            Vec3 norm = velocity.m_82541_();
            double horiz = Math.sqrt(norm.f_82479_ * norm.f_82479_ + norm.f_82481_ * norm.f_82481_);
            m_146922_((float)Math.toDegrees(Math.atan2(norm.f_82479_, norm.f_82481_)));
            m_146926_((float)Math.toDegrees(Math.atan2(norm.f_82480_, horiz)));
            // f_19859_ and f_19860_ get the values just set, so both pairs agree after every
            // update.
            f_19859_ = m_146908_();
            f_19860_ = m_146909_();
        }
    }


    /**
     * Damage and source are built per hit, so a master's later hits pick up the larger hitCount
     * bonus; hasDealtDamage is set whatever m_6469_ returns.
     */
    private void applyDamage(LivingEntity victim) {
        float finalDmg = calculateFinalDamage();
        DamageSource src = createDamageSource();

        victim.f_19802_ = 0;
        victim.m_6469_(src, finalDmg);
        hasDealtDamage = true;
        spawnHitParticles(victim);
    }

    /**
     * Sharpness adds flat damage before the power multiplier scales it. With enchSharpPerLevel 0.5
     * and enchPowerMultiplier 0.1, a base of 2.0 with sharpness 3 gives 3.5, power 2 gives 4.2,
     * and a master at hitCount 2 ends at 5.88.
     */
    private float calculateFinalDamage() {
        float dmg = getDamage();


        dmg += sharpnessLevel * DaemonBladeConfig.CONFIG.enchSharpPerLevel.get().floatValue();


        dmg *= 1.0f + (float)(powerLevel * DaemonBladeConfig.CONFIG.enchPowerMultiplier.get());


        if (getRole() == 0) {
            dmg *= 1.0f + DAMAGE_INCREMENT * hitCount;
        }

        // Keeps negative config values from pushing damage below zero.
        return Math.max(0.0f, dmg);
    }

    /**
     * Children and trackers copy the master's type, so a whole swarm uses one source kind. Case 3
     * needs a player owner and otherwise uses the case 0 source, as does any unknown value.
     */
    private DamageSource createDamageSource() {
        DamageSources sources = m_9236_().m_269111_();
        return switch (getDamageType()) {
            case 0 -> sources.m_269425_();
            case 1 -> sources.m_269251_();
            case 2 -> sources.m_269036_(this, m_19749_());
            case 3 -> (m_19749_() instanceof Player player)
                    ? sources.m_269075_(player)
                    : sources.m_269425_();
            default -> sources.m_269425_();
        };
    }

    /**
     * Runs only when the target's level is a ServerLevel: one particle at the target's middle,
     * then eight of another type at offsets built from m_188500_ and scaled by 1.2, with speed
     * 0.03.
     */
    private void spawnHitParticles(LivingEntity target) {
        if (target.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123813_,
                    target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                    1, 0, 0, 0, 0);
            for (int i = 0; i < 8; i++) {
                server.m_8767_(ParticleTypes.f_123810_,
                        target.m_20185_() + (f_19796_.m_188500_() - 0.5) * 1.2,
                        target.m_20186_() + f_19796_.m_188500_() * 1.2,
                        target.m_20189_() + (f_19796_.m_188500_() - 0.5) * 1.2,
                        1, 0, 0, 0, 0.03);
            }
        }
    }


    /**
     * Each child shares the master's owner, start position, damage type and enchantment levels,
     * and gets 60% of the master's damage, its own slot 0..3 and the master's m_19879_ as
     * parentId.
     */
    private void spawnChildren() {
        for (int i = 0; i < 4; i++) {
            KillFishShardBlade child = new KillFishShardBlade(SDEntityRegistry.KILL_FISH_SHARD_BLADE.get(), m_9236_());
            child.m_5602_(m_19749_());
            child.m_146884_(m_20182_());
            child.setRole(1);
            child.setDamage(getDamage() * 0.6f);
            child.setDamageType(getDamageType());
            child.parentId = m_19879_();
            child.formationSlot = i;
            child.setColor(0x66CCFF);
            child.setSweepingLevel(sweepingLevel);
            child.setSharpnessLevel(sharpnessLevel);
            child.setPowerLevel(powerLevel);
            m_9236_().m_7967_(child);
        }
    }

    /**
     * Trackers get half of this child's damage: a master at 2.0 gives children 1.2 and trackers
     * 0.6, which enterHuntMode later cuts to 0.48.
     */
    private void spawnTrackers() {
        for (int i = 0; i < 4; i++) {
            KillFishShardBlade tracker = new KillFishShardBlade(SDEntityRegistry.KILL_FISH_SHARD_BLADE.get(), m_9236_());
            tracker.m_5602_(m_19749_());
            tracker.m_146884_(m_20182_());
            tracker.setRole(2);
            tracker.setDamage(getDamage() * 0.5f);
            tracker.setDamageType(getDamageType());
            tracker.parentId = m_19879_();
            tracker.formationSlot = i;
            tracker.setColor(0xCC88FF);
            tracker.setSweepingLevel(sweepingLevel);
            tracker.setSharpnessLevel(sharpnessLevel);
            tracker.setPowerLevel(powerLevel);
            m_9236_().m_7967_(tracker);
        }
    }

    /**
     * Looks the parent up through the level on every call instead of holding a reference; returns
     * null when no id is stored or the lookup finds nothing.
     */
    @Nullable
    private Entity getParent() {
        if (parentId < 0) return null;
        return m_9236_().m_6815_(parentId);
    }


    /**
     * Adds a position only when it differs from the newest entry, so a blade that stays still does
     * not fill the trail; past 40 entries the oldest is dropped.
     */
    @OnlyIn(Dist.CLIENT)
    private void tickClient() {
        Vec3 current = m_20182_();
        if (trailPositions.isEmpty() || !trailPositions.peekFirst().equals(current)) {
            trailPositions.addFirst(current);
            if (trailPositions.size() > 40) {
                trailPositions.removeLast();
            }
        }
    }


    /**
     * Snapshot list in newest-first order.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Vec3> getTrailPositions() {
        return trailPositions.stream().toList();
    }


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

    @Override
    public boolean m_6783_(double distance) {
        return distance < 4096.0;
    }

    /**
     * Ownership is assigned only on the side that runs tickServer; calls on the other side are
     * ignored.
     */
    @Override
    public void m_5602_(@Nullable Entity owner) {
        if (!m_9236_().f_46443_) {
            super.m_5602_(owner);
        }
    }


    public int getRole() {
        return this.f_19804_.m_135370_(ROLE);
    }

    public void setRole(int role) {
        this.f_19804_.m_135381_(ROLE, role);
    }

    public int getDamageType() {
        return this.f_19804_.m_135370_(DAMAGE_TYPE);
    }

    public void setDamageType(int type) {
        this.f_19804_.m_135381_(DAMAGE_TYPE, type);
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE);
    }

    public void setDamage(float dmg) {
        this.f_19804_.m_135381_(DAMAGE, dmg);
    }

    @Override
    public int getColor() {
        return this.f_19804_.m_135370_(COLOR);
    }

    public void setColor(int color) {
        this.f_19804_.m_135381_(COLOR, color);
    }

    /**
     * The tick methods only ever set this to true, through enterFreeMode and enterHuntMode.
     */
    public boolean isHunting() {
        return this.f_19804_.m_135370_(MODE_HUNT);
    }

    public void setHunting(boolean hunting) {
        this.f_19804_.m_135381_(MODE_HUNT, hunting);
    }

    public boolean hasAttacked() {
        return hasAttacked;
    }

    public void setSweepingLevel(int level) {
        this.sweepingLevel = level;
    }

    public void setSharpnessLevel(int level) {
        this.sharpnessLevel = level;
    }

    public void setPowerLevel(int level) {
        this.powerLevel = level;
    }


    /**
     * Target, searchCooldown and the three enchantment levels are not written; onAddedToWorld
     * re-reads the levels when the owner is a player.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("role", getRole());
        tag.m_128405_("damageType", getDamageType());
        tag.m_128350_("damage", getDamage());
        tag.m_128405_("color", getColor());
        tag.m_128379_("hunting", isHunting());
        // Runtime ids change on reload, so the parent is saved by UUID.
        Entity parent = getParent();
        // With no resolvable parent no key is written, and the loaded blade keeps parentId -1.
        if (parent != null) tag.m_128362_("parentId", parent.m_20148_());
        tag.m_128405_("slot", formationSlot);
        tag.m_128405_("hitCount", hitCount);
        tag.m_128405_("freeWait", freeWaitTicks);
        tag.m_128379_("childrenSpawned", childrenSpawned);
        tag.m_128379_("trackersSpawned", trackersSpawned);
        tag.m_128379_("hasAttacked", hasAttacked);
        tag.m_128379_("hasDealtDamage", hasDealtDamage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setRole(tag.m_128451_("role"));
        setDamageType(tag.m_128451_("damageType"));
        setDamage(tag.m_128457_("damage"));
        setColor(tag.m_128451_("color"));
        setHunting(tag.m_128471_("hunting"));
        // Resolves only if the parent is already in the ServerLevel at load time; otherwise
        // parentId stays -1 and the next tick frees a child or sends a tracker into hunt mode.
        if (tag.m_128403_("parentId") && m_9236_() instanceof ServerLevel server) {
            Entity parent = server.m_8791_(tag.m_128342_("parentId"));
            if (parent != null) parentId = parent.m_19879_();
        }
        formationSlot = tag.m_128451_("slot");
        hitCount = tag.m_128451_("hitCount");
        freeWaitTicks = tag.m_128451_("freeWait");
        childrenSpawned = tag.m_128471_("childrenSpawned");
        trackersSpawned = tag.m_128471_("trackersSpawned");
        hasAttacked = tag.m_128471_("hasAttacked");
        hasDealtDamage = tag.m_128471_("hasDealtDamage");
    }


    /**
     * Random path-shape parameters: a mode for the switch in calculateOffset plus radius,
     * frequency, wobble, noise strength and a phase.
     */
    private static class MotionProfile {
        final int mode;
        final double spiralR;
        final double spiralF;
        final double wobbleH;
        final double wobbleV;
        final double noiseStr;
        final double phaseOff;

        static final double PERTURB_SCALE = 0.15;

        /**
         * Each value is drawn once, so a blade keeps the same shape for its whole life.
         */
        MotionProfile(RandomSource rnd) {
            this.mode = rnd.m_188503_(4);
            this.spiralR = 0.3 + rnd.m_188500_() * 2.2;
            this.spiralF = 0.03 + rnd.m_188500_() * 0.09;
            this.wobbleH = 0.2 + rnd.m_188500_() * 1.3;
            this.wobbleV = 0.2 + rnd.m_188500_() * 1.3;
            this.noiseStr = 0.1 + rnd.m_188500_() * 0.5;
            this.phaseOff = rnd.m_188500_() * Math.PI * 2;
        }

        /**
         * Builds a right/up frame around movement like the formation code and returns an offset in
         * that plane at phase t = tick × spiralF + phaseOff. Mode 0 traces a circle of radius
         * spiralR, 1 sways along right only, 2 traces an ellipse at 0.6 scale, and 3 sums sines
         * and cosines. PERTURB_SCALE then shrinks it, so spiralR 2.0 in mode 0 gives a radius of
         * 0.3.
         */
        Vec3 calculateOffset(Vec3 movement, int tick) {
            double t = tick * spiralF + phaseOff;
            double sin = Math.sin(t);
            double cos = Math.cos(t);

            Vec3 refUp = Math.abs(movement.f_82480_) > 0.9
                    ? new Vec3(1, 0, 0)
                    : new Vec3(0, 1, 0);
            Vec3 refRight = movement.m_82537_(refUp).m_82541_();
            // Catches a near-zero right vector, such as from zero movement, before it is used to
            // build refUpVec.
            if (refRight.m_82556_() < 0.01) refRight = new Vec3(1, 0, 0);
            Vec3 refUpVec = refRight.m_82537_(movement).m_82541_();

            Vec3 perturbation = switch (mode) {
                case 0 -> refRight.m_82490_(cos * spiralR).m_82549_(refUpVec.m_82490_(sin * spiralR));
                case 1 -> refRight.m_82490_(sin * wobbleH * 0.5);
                case 2 -> refRight.m_82490_(cos * spiralR * 0.6).m_82549_(refUpVec.m_82490_(sin * wobbleV * 0.6));
                case 3 -> {
                    double ox = Math.sin(t * 1.3) * 0.5 + Math.cos(t * 0.7) * 0.5;
                    double oy = Math.sin(t * 0.9 + 1.2) * 0.5 + Math.cos(t * 1.1) * 0.5;
                    yield refRight.m_82490_(ox * noiseStr).m_82549_(refUpVec.m_82490_(oy * noiseStr * 0.6));
                }
                default -> Vec3.f_82478_;
            };

            return perturbation.m_82490_(PERTURB_SCALE);
        }
    }
}
