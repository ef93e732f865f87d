/*
 * Contract for the four boolean blade flags, each with a getter and setter, plus CompoundTag
 * serialization; DaemonBladeCap implements it.
 */
package com.lormetia.stellar_decay.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IDaemonBladeCap extends INBTSerializable<CompoundTag> {
    boolean isSpeedShadow();
    void setSpeedShadow(boolean v);

    boolean isSoulChase();
    void setSoulChase(boolean v);

    boolean isExtremeHunt();
    void setExtremeHunt(boolean v);

    boolean isUnrivaled();
    void setUnrivaled(boolean v);
}
