// Stand-in for Minecraft: a damage source (type key + direct and causing entity).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.directEntity = direct;
        this.causingEntity = causing;
    }

    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }

    /** getEntity: the causing entity */
    @Nullable public Entity m_7639_() { return causingEntity; }

    /** getDirectEntity */
    @Nullable public Entity m_7640_() { return directEntity; }

    /** is(key) */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }

    /**
     * Prints the key's id, where the game prints the type's message id.
     */
    @Override public String toString() { return "DamageSource (" + type.m_135782_() + ")"; }
}
