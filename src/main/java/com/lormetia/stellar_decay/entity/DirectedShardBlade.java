/*
 * A homing shard that flies straight at one target, damages it once on contact, then flies back to
 * its owner and disappears there. The server does all movement and looks the target up by runtime
 * id on each tick. A synced returning flag chooses between seeking and returning, and it is set
 * either on a hit or when the target is lost. Sharpness and Power levels are copied from a player
 * owner's main hand once at creation and used only by applyDamage. The client only collects
 * positions for the trail.
 */
package com.lormetia.stellar_decay.entity;

import com.lormetia.stellar_decay.config.DaemonBladeConfig;
import com.lormetia.stellar_decay.regsitry.SDEntityRegistry;

import java.util.ArrayDeque;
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 指向碎片剑 (Directed Shard Blade)
 *
 * 飞向单个目标，命中时造成 2 点伤害（受锋利与力量附魔加成），
 * 随后返回召唤者。
 */
public class DirectedShardBlade extends Projectile implements TrailedProjectile {
    /**
     * Synced so clients see the same color and return state as the server.
     */
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.m_135353_(DirectedShardBlade.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_RETURNING = SynchedEntityData.m_135353_(DirectedShardBlade.class, EntityDataSerializers.f_135035_);

    private static final int LIFE_TIME = 180; // 9.0s
    private static final float SPEED = 1.0f;

    /**
     * -1 means no target; getTarget turns it into null, and tickServer then starts the return.
     */
    private int targetId = -1;
    /**
     * Both flags are set together on a hit and kept across save and load.
     */
    private boolean hasHit = false;
    private boolean hasDealtDamage = false;

    /**
     * Taken once in create; the default 0 leaves the base damage at 2.
     */
    private int sharpnessLevel = 0;
    private int powerLevel = 0;
    

    private final Deque<Vec3> trailPositions = new ArrayDeque<>();

    public DirectedShardBlade(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The caller chooses the spawn point. Enchantments are captured here, so a later change of
     * held item does not change the damage.
     */
    public static DirectedShardBlade create(Level level, LivingEntity owner, LivingEntity target, double x, double y, double z) {
        DirectedShardBlade e = new DirectedShardBlade(SDEntityRegistry.DIRECTED_SHARD_BLADE.get(), level);
        e.m_5602_(owner);
        e.m_6034_(x, y, z);
        e.targetId = target.m_19879_();
        e.readEnchantments(owner);
        return e;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(COLOR, 0x663399);
        this.f_19804_.m_135372_(IS_RETURNING, false);
    }

    private void readEnchantments(LivingEntity owner) {
        // Only player owners count; any other owner keeps both levels at 0.
        if (owner instanceof Player player) {
            ItemStack stack = player.m_21205_();
            this.sharpnessLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44977_, stack);
            this.powerLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, stack);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) tickServer();
        else tickClient();
    }

    private void tickServer() {
        // The lifetime is checked first, so a shard that never reaches its target or owner still
        // goes away after 180 ticks.
        if (this.f_19797_ > LIFE_TIME) { this.m_146870_(); return; }
        if (this.m_19749_() == null || !this.m_19749_().m_6084_()) { this.m_146870_(); return; }

        // Once returning, seeking is skipped on every tick; in this class only loading a saved
        // false clears the flag.
        if (this.isReturning()) {
            tickReturn();
            return;
        }

        LivingEntity target = getTarget();
        // A lost or dead target sends the shard home instead of discarding it.
        if (target == null || !target.m_6084_()) {
            this.setReturning(true);
            return;
        }

        // The shard flies straight at the target's mid-height at 1.0 blocks per tick, with no
        // offset pattern. The position is set directly, so blocks do not stop it.
        Vec3 dir = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(this.m_20182_()).m_82541_();
        Vec3 motion = dir.m_82490_(SPEED);
        this.m_20256_(motion);
        this.m_146884_(this.m_20182_().m_82549_(motion));
        updateRotation(motion);

        // A hit counts when the shard's box, grown by 0.3 on each side, overlaps the target's box.
        if (this.m_20191_().m_82400_(0.3).m_82381_(target.m_20191_())) {
            applyDamage(target);
            this.hasHit = true;
            this.setReturning(true);
        }
    }

    /**
     * The return runs at 1.5 blocks per tick, faster than the 1.0 outbound speed. It ends when the
     * squared distance drops under 4, that is within 2 blocks of the owner's mid-height. A
     * 1.5-block step toward a still owner cannot pass over that 2-block zone.
     */
    private void tickReturn() {
        if (this.m_19749_() == null) { this.m_146870_(); return; }
        Vec3 ownerPos = this.m_19749_().m_20182_().m_82520_(0, this.m_19749_().m_20206_() * 0.5, 0);
        Vec3 toOwner = ownerPos.m_82546_(this.m_20182_());
        if (toOwner.m_82556_() < 4.0) { this.m_146870_(); return; }

        Vec3 motion = toOwner.m_82541_().m_82490_(1.5);
        this.m_20256_(motion);
        this.m_146884_(this.m_20182_().m_82549_(motion));
        updateRotation(motion);

    }

    private void applyDamage(LivingEntity target) {
        // For example, Sharpness 5 at 0.5 per level gives 2 + 2.5 = 4.5, and Power 2 at 0.1
        // multiplies that by 1.2 for 5.4.
        float dmg = 2.0f + (this.sharpnessLevel * DaemonBladeConfig.CONFIG.enchSharpPerLevel.get().floatValue());
        dmg *= (1.0f + (float) (this.powerLevel * DaemonBladeConfig.CONFIG.enchPowerMultiplier.get()));

        // Clearing the invulnerability timer keeps a recent hit from absorbing this one.
        target.f_19802_ = 0;
        target.m_6469_(this.m_9236_().m_269111_().m_269425_(), dmg);

        this.hasDealtDamage = true;
        
        // Hit particles around the target
        if (this.m_9236_() instanceof ServerLevel server) {
            // Ten particles are scattered within ±0.5 blocks horizontally and up to 1.5 blocks
            // above the target's feet.
            for (int i = 0; i < 10; i++) {
                server.m_8767_(ParticleTypes.f_123771_,
                        target.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.0,
                        target.m_20186_() + this.f_19796_.m_188500_() * 1.5,
                        target.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.0,
                        1, 0, 0, 0, 0.05);
            }
        }
    }

    @Nullable
    private LivingEntity getTarget() {
        // The id is resolved on every call, so the shard follows that entity. It returns null when
        // no id is set, the entity has left the level, or it is not living.
        if (this.targetId < 0) return null;
        Entity e = this.m_9236_().m_6815_(this.targetId);
        return e instanceof LivingEntity liv ? liv : null;
    }

    /**
     * Same yaw and pitch math as BrokenSpiritBlade.updateRotation; near-zero motion keeps the last
     * heading.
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

    @OnlyIn(Dist.CLIENT)
    private void tickClient() {
        Vec3 pos = this.m_20182_();
        if (this.trailPositions.isEmpty() || !this.trailPositions.peekFirst().equals(pos)) {
            this.trailPositions.addFirst(pos);
            if (this.trailPositions.size() > 20) this.trailPositions.removeLast();
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Vec3> getTrailPositions() { return this.trailPositions.stream().toList(); }

    /**
     * The shard ignores damage, cannot be picked, has no gravity and renders within 64 blocks.
     */
    @Override public boolean m_6673_(DamageSource src) { return true; }
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_20068_() { return true; }
    @Override public boolean m_6783_(double d) { return d < 4096; }
    @Override public void m_5602_(@Nullable Entity e) { if (!this.m_9236_().f_46443_) super.m_5602_(e); }

    public int getColor() { return this.f_19804_.m_135370_(COLOR); }
    public void setColor(int c) { this.f_19804_.m_135381_(COLOR, c); }
    public boolean isReturning() { return this.f_19804_.m_135370_(IS_RETURNING); }
    public void setReturning(boolean val) { this.f_19804_.m_135381_(IS_RETURNING, val); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Runtime ids change on reload, so the target is saved by UUID.
        LivingEntity target = getTarget();
        if (target != null) tag.m_128362_("targetId", target.m_20148_());
        tag.m_128379_("hasHit", this.hasHit);
        tag.m_128379_("hasDealtDamage", this.hasDealtDamage);
        tag.m_128379_("returning", this.isReturning());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The target, hit flags and returning flag are read back. Enchantment levels start from
        // their defaults after loading. A target not found by its UUID leaves -1, so the blade
        // returns.
        if (tag.m_128403_("targetId") && this.m_9236_() instanceof ServerLevel server
                && server.m_8791_(tag.m_128342_("targetId")) instanceof LivingEntity target) {
            this.targetId = target.m_19879_();
        }
        this.hasHit = tag.m_128471_("hasHit");
        this.hasDealtDamage = tag.m_128471_("hasDealtDamage");
        this.setReturning(tag.m_128471_("returning"));
    }
}
