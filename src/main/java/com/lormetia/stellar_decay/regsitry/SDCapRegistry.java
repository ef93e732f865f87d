package com.lormetia.stellar_decay.regsitry;

import com.lormetia.stellar_decay.capability.IDaemonBladeCap;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class SDCapRegistry {
    /**
     * Until IDaemonBladeCap is registered, lookups stay empty and the daemon power lines never
     * appear.
     */
    public static final Capability<IDaemonBladeCap> DAEMON_BLADE_CAP = CapabilityManager.get(new CapabilityToken<>() {});
}
