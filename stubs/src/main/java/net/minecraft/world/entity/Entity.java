// Stand-in for Minecraft: the entity base (position, motion, rotation, data, removal, save/load).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public int f_19802_;
    public double f_19790_, f_19791_, f_19792_;
    public float f_19859_, f_19860_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    @Nullable private RemovalReason removalReason;
    private boolean noGravity;
    @Nullable private Team team;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19820_ = new UUID(f_19796_.m_188505_() & ~0xF000L | 0x4000L, f_19796_.m_188505_() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L);
        m_6034_(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        // No EntityConstructing event is posted and no capabilities are gathered here, unlike
        // Forge's constructor.
        m_8097_();
    }

    /** defineSynchedData */
    protected void m_8097_() {}

    /** tick: the base tick keeps the old position and rotation (the level counts tickCount first) */
    public void m_8119_() {
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) {}

    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) {}

    /** saveWithoutId: base fields, then m_7380_ */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Writes only position, motion, rotation, UUID and NoGravity; the game also saves fire,
        // air, fall distance, custom name, tags and more.
        tag.m_128365_("Pos", list(DoubleTag.m_128500_(x), DoubleTag.m_128500_(y), DoubleTag.m_128500_(z)));
        tag.m_128365_("Motion", list(DoubleTag.m_128500_(deltaMovement.f_82479_), DoubleTag.m_128500_(deltaMovement.f_82480_), DoubleTag.m_128500_(deltaMovement.f_82481_)));
        tag.m_128365_("Rotation", list(FloatTag.m_128566_(yRot), FloatTag.m_128566_(xRot)));
        tag.m_128362_("UUID", f_19820_);
        if (noGravity) tag.m_128379_("NoGravity", true);
        m_7380_(tag);
        return tag;
    }

    /** load: base fields, then m_7378_ */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE), motion = tag.m_128437_("Motion", Tag.TAG_DOUBLE), rot = tag.m_128437_("Rotation", Tag.TAG_FLOAT);
        // Motion above 10 on an axis is kept as read; the game zeroes it, and it also clamps the
        // position and rejects non-finite values.
        m_20256_(new Vec3(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2)));
        m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        m_146922_(rot.m_128775_(0));
        m_146926_(rot.m_128775_(1));
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (tag.m_128403_("UUID")) f_19820_ = tag.m_128342_("UUID");
        noGravity = tag.m_128471_("NoGravity");
        m_7378_(tag);
    }

    private static ListTag list(Tag... tags) {
        ListTag l = new ListTag();
        for (Tag t : tags) l.add(t);
        return l;
    }

    /** Forge: the level started tracking this entity. */
    public void onAddedToWorld() {}

    /** level */
    public Level m_9236_() { return level; }

    /** Host: moves the entity to a level (done by Level.m_7967_). */
    public void setLevel(Level level) { this.level = level; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    /** getEyeHeight */
    public float m_20192_() { return m_20206_() * 0.85F; }

    /** getEyeY */
    public double m_20188_() { return y + m_20192_(); }

    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    /** getBbWidth / getBbHeight */
    public float m_20205_() { return type.m_20678_(); }
    public float m_20206_() { return type.m_20679_(); }

    /** getBoundingBox */
    public AABB m_20191_() { return bb; }

    /** setPos: moves and rebuilds the box */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = m_20205_() / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public final void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** moveTo: position with old position reset */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    /** lookAt from the anchor (feet or eyes) toward the point */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.m_90377_(this);
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        double h = Math.sqrt(dx * dx + dz * dz);
        m_146926_(Mth.m_14177_((float) -(Math.atan2(dy, h) * 57.2957763671875)));
        m_146922_(Mth.m_14177_((float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F));
        f_19860_ = xRot;
        f_19859_ = yRot;
    }

    /** getLookAngle: yaw 0 = +Z */
    public Vec3 m_20154_() {
        float p = xRot * 0.017453292F, yw = -yRot * 0.017453292F;
        float cp = (float) Math.cos(p);
        return new Vec3(Math.sin(yw) * cp, -Math.sin(p), Math.cos(yw) * cp);
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    public void m_146922_(float rot) {
        if (Float.isFinite(rot)) yRot = rot;
    }

    public void m_146926_(float rot) {
        if (Float.isFinite(rot)) xRot = rot;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }

    /** distanceToSqr */
    public double m_20280_(Entity e) {
        double dx = x - e.x, dy = y - e.y, dz = z - e.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }

    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }

    public int m_19879_() { return id; }
    public UUID m_20148_() { return f_19820_; }
    public EntityType<?> m_6095_() { return type; }
    public RandomSource m_217043_() { return f_19796_; }

    /** getTeam */
    @Nullable public Team m_5647_() { return team; }

    /** isAlliedTo: same non-null team */
    public boolean m_7307_(@Nullable Entity other) { return other != null && team != null && team.equals(other.m_5647_()); }

    public boolean m_6097_() { return true; }
    public boolean m_5833_() { return false; }

    /** hurt: a plain entity takes no damage */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) { return m_213877_(); }

    /** isPickable */
    public boolean m_6087_() { return false; }

    /** isNoGravity */
    public boolean m_20068_() { return noGravity; }

    /** shouldRenderAtSqrDistance */
    public boolean m_6783_(double distSqr) {
        double d = bb.m_82309_();
        if (Double.isNaN(d)) d = 1.0;
        // No view-scale factor, unlike the game, which also multiplies by the client's entity
        // distance setting.
        d *= 64.0;
        return distSqr < d * d;
    }

    @Override public String toString() {
        // Differs from the game's format, which shows the name and level and rounds coordinates to
        // two places.
        return getClass().getSimpleName() + "[" + m_6095_() + ", id=" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    /**
     * Only two reasons; the game also has unloading and dimension-change reasons.
     */
    public enum RemovalReason { KILLED, DISCARDED }
}
