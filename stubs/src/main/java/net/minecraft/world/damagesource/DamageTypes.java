// Stand-in for Minecraft: vanilla damage type keys (the mod's SRG fields; Mojang names are best guesses).
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    /** GENERIC */
    ResourceKey<DamageType> f_268566_ = key("generic");
    /** MAGIC */
    ResourceKey<DamageType> f_268515_ = key("magic");
    /** PLAYER_ATTACK */
    ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** GENERIC_KILL */
    ResourceKey<DamageType> f_286979_ = key("generic_kill");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", path));
    }
}
