/*
 * Holds four on/off flags for a per-object capability and converts them to and from a CompoundTag.
 * A new instance starts with speedShadow on and the other three off. serializeNBT writes each flag
 * under a key equal to its field name, and deserializeNBT reads the same four keys back.
 */
package com.lormetia.stellar_decay.capability;

import net.minecraft.nbt.CompoundTag;

public class DaemonBladeCap implements IDaemonBladeCap {

    private boolean speedShadow = true;
    private boolean soulChase = false;
    private boolean extremeHunt = false;
    private boolean unrivaled = false;

    @Override
    public boolean isSpeedShadow() {
        return speedShadow;
    }

    @Override
    public void setSpeedShadow(boolean v) {
        speedShadow = v;
    }

    @Override
    public boolean isSoulChase() {
        return soulChase;
    }

    @Override
    public void setSoulChase(boolean v) {
        soulChase = v;
    }

    @Override
    public boolean isExtremeHunt() {
        return extremeHunt;
    }

    @Override
    public void setExtremeHunt(boolean v) {
        extremeHunt = v;
    }

    @Override
    public boolean isUnrivaled() {
        return unrivaled;
    }

    @Override
    public void setUnrivaled(boolean v) {
        unrivaled = v;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Key strings must match those read in deserializeNBT, or saved flags are lost on reload.
        tag.m_128379_("speedShadow", speedShadow);
        tag.m_128379_("soulChase", soulChase);
        tag.m_128379_("extremeHunt", extremeHunt);
        tag.m_128379_("unrivaled", unrivaled);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Overwrites every flag, including the true default of speedShadow, with what the tag
        // holds.
        speedShadow = tag.m_128471_("speedShadow");
        soulChase = tag.m_128471_("soulChase");
        extremeHunt = tag.m_128471_("extremeHunt");
        unrivaled = tag.m_128471_("unrivaled");
    }
}
