/*
 * Attaches the daemon-blade capability to item stacks as they are created, so the other handlers
 * can read and write unlock flags on any stack whose item implements IDaemonSword.
 */
package com.lormetia.stellar_decay.event;

import com.lormetia.stellar_decay.Stellar_decay;
import com.lormetia.stellar_decay.capability.DaemonBladeCapProvider;
import com.lormetia.stellar_decay.item.IDaemonSword;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stellar_decay")
public class CapabilityHandler {

    /**
     * Key the capability is attached under on each stack; it must not clash with other
     * capabilities attached to the same stack.
     */
    private static final ResourceLocation DAEMON_BLADE_CAP_KEY = Stellar_decay.prefix("daemon_blade_cap");


    @SubscribeEvent
    public static void onAttachItemStackCap(AttachCapabilitiesEvent<ItemStack> event) {
        if (event.getObject().m_41720_() instanceof IDaemonSword) {
            event.addCapability(DAEMON_BLADE_CAP_KEY, new DaemonBladeCapProvider());
        }
    }


}
