// Stand-in for Forge: base of objects carrying capabilities (the owner's own provider plus attached ones).
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    /** Providers in lookup order, keyed as saved: "Parent" for the owner's own, else the attach key. */
    private final Map<String, ICapabilityProvider> providers = new LinkedHashMap<>();

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities(@Nullable ICapabilityProvider parent) {
        providers.clear();
        if (parent != null) providers.put("Parent", parent);
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        event.getCapabilities().forEach((key, p) -> providers.put(key.toString(), p));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // In this stub a lookup for an unregistered capability type is always empty and a provider
        // answering null is skipped, whereas Forge does not check registration and throws on a
        // null answer.
        if (!cap.isRegistered()) return LazyOptional.empty();
        for (ICapabilityProvider p : providers.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r != null && r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    protected @Nullable CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        boolean any = false;
        for (Map.Entry<String, ICapabilityProvider> e : providers.entrySet())
            if (e.getValue() instanceof INBTSerializable<?> s) {
                tag.m_128365_(e.getKey(), s.serializeNBT());
                any = true;
            }
        return any ? tag : null;
    }

    @SuppressWarnings("unchecked")
    protected void deserializeCaps(CompoundTag tag) {
        for (Map.Entry<String, ICapabilityProvider> e : providers.entrySet())
            if (e.getValue() instanceof INBTSerializable<?> s && tag.m_128441_(e.getKey()))
                ((INBTSerializable<Tag>) s).deserializeNBT(tag.m_128469_(e.getKey()));
    }
}
