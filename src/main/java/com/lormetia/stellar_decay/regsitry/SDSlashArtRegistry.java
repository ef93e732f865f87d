/*
 * SDSlashArtRegistry registers four SlashArts in the "stellar_decay" namespace. Each art maps its
 * argument to the id of a combo held in SDComboRegistry.
 */
package com.lormetia.stellar_decay.regsitry;

import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class SDSlashArtRegistry {
    public static final DeferredRegister<SlashArts> SLASH_ARTS = DeferredRegister.create(SlashArts.REGISTRY_KEY, "stellar_decay");
    /**
     * The lambda calls getId() each time the art is resolved rather than once at construction, so
     * the SDComboRegistry entry must be registered before the art is used.
     */
    public static final RegistryObject<SlashArts> TrustStars = SLASH_ARTS.register("trust_stars", () ->
            new SlashArts((e) -> SDComboRegistry.TrustStars.getId())
    );
    /**
     * Keeps the name pairing as written: KillFishShard points to SDComboRegistry.KillFishShards.
     */
    public static final RegistryObject<SlashArts> KillFishShard = SLASH_ARTS.register("kill_fish_shard", () ->
            new SlashArts((e) -> SDComboRegistry.KillFishShards.getId())
    );
    public static final RegistryObject<SlashArts> ThousandShadowKill = SLASH_ARTS.register("thousand_shadow_kill", () ->
            new SlashArts((e) -> SDComboRegistry.ThousandShadowKills.getId())
    );
    public static final RegistryObject<SlashArts> ThousandBreakAll = SLASH_ARTS.register("thousand_break_all", () ->
            new SlashArts((e) -> SDComboRegistry.ThousandBreakAlls.getId())
    );
}
