// Stand-in for Cataclysm: its entity types (only the water spear).
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.entity.projectile.Water_Spear_Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cataclysm");

    public static final RegistryObject<EntityType<Water_Spear_Entity>> WATER_SPEAR = ENTITY_TYPES.register("water_spear",
            () -> EntityType.Builder.<Water_Spear_Entity>m_20704_(Water_Spear_Entity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("water_spear"));
}
