// Stand-in for Minecraft: entity anchor (feet or eyes) used by look-at.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES;

        /** apply: the anchor point of the entity */
        public Vec3 m_90377_(Entity e) { return this == EYES ? e.m_146892_() : e.m_20182_(); }
    }
}
