package com.lormetia.stellar_decay.regsitry;

import com.lormetia.stellar_decay.capability.IDaemonBladeCap;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stellar_decay", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SDCapRegistry {
    /**
     * IDaemonBladeCap is registered by register below on the mod bus; a capability that is not
     * registered there gives empty lookups, and the daemon power lines would never appear.
     */
    public static final Capability<IDaemonBladeCap> DAEMON_BLADE_CAP = CapabilityManager.get(new CapabilityToken<>() {});

    @SubscribeEvent
    public static void register(RegisterCapabilitiesEvent event) {
        event.register(IDaemonBladeCap.class);
    }
}
