// Stand-in for Forge: Forge's own registered content (the entity reach attribute).
package net.minecraftforge.common;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    private static final ResourceKey<Registry<Attribute>> ATTRIBUTE_KEY = ResourceKey.createRegistryKey(new ResourceLocation("attribute"));
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ATTRIBUTE_KEY, "forge");

    public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTES.register("entity_reach",
            () -> new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));

    static {
        // Forge's own registration runs as soon as Forge is loaded, so the attribute exists before any mod or entity.
        EventBus forgeModBus = new EventBus();
        ATTRIBUTES.register(forgeModBus);
        forgeModBus.post(new RegisterEvent(ATTRIBUTE_KEY));
    }
}
