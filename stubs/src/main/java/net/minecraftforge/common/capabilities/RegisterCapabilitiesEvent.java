// Stand-in for Forge: mod-bus event where capability types get registered.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    public RegisterCapabilitiesEvent() {}

    public <T> void register(Class<T> type) { CapabilityManager.get(type.getName()).registered = true; }
}
