// Stand-in for Minecraft: an entity with an owner (pets).
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;

public interface OwnableEntity {
    /** getOwnerUUID */
    @Nullable UUID m_21805_();
}
