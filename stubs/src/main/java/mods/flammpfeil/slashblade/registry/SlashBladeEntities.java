// Stand-in for SlashBlade: SlashBlade's entity types (slashblade:drive).
package mods.flammpfeil.slashblade.registry;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.entity.EntityDrive;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SlashBladeEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, SlashBlade.MODID);
    public static final RegistryObject<EntityType<EntityDrive>> DRIVE = ENTITY_TYPES.register("drive",
            () -> EntityType.Builder.<EntityDrive>m_20704_(EntityDrive::new, MobCategory.MISC).m_20699_(3.0F, 1.0F).m_20712_("drive"));
}
