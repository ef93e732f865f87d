/*
 * Attaches a single DaemonBladeCap to its holder and exposes it only when DAEMON_BLADE_CAP is
 * requested. NBT saving and loading are passed straight to that instance.
 */
package com.lormetia.stellar_decay.capability;

import com.lormetia.stellar_decay.regsitry.SDCapRegistry;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class DaemonBladeCapProvider implements ICapabilitySerializable<CompoundTag> {

    private final IDaemonBladeCap cap = new DaemonBladeCap();
    /**
     * One LazyOptional wraps the one cap, so every lookup returns the same instance.
     */
    private final LazyOptional<IDaemonBladeCap> optional = LazyOptional.of(() -> cap);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // orEmpty yields the cast optional only when the requested capability is DAEMON_BLADE_CAP,
        // otherwise an empty one; side is ignored.
        return SDCapRegistry.DAEMON_BLADE_CAP.orEmpty(cap, optional.cast());
    }

    @Override
    public CompoundTag serializeNBT() {
        return cap.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        cap.deserializeNBT(nbt);
    }
}
