// Stand-in for Minecraft: a player (experience level, item cooldowns).
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int f_36078_;
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
        setBaseAttributes(20.0, 1.0, 0.0);
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }

    /**
     * Fixed at 1.62 in every pose; Minecraft lowers a player's eyes when crouching, swimming or
     * sleeping.
     */
    @Override public float m_20192_() { return 1.62F; }

    @Override public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("XpLevel", f_36078_);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36078_ = tag.m_128451_("XpLevel");
    }
}
