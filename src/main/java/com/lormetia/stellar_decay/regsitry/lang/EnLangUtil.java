/*
 * Feeds English display text for the mod's items, slash effects, status effects, stack counters,
 * slash arts, tooltips and blade-form labels into Registrate as raw key-to-text pairs. Everything
 * goes through the one static method, which makes one addRawLang call per pair and keeps no state,
 * so it only has to run once with the mod's Registrate instance before language data is produced.
 * Keys are grouped by prefix, and many entries come as a name key plus a matching ".desc" key that
 * holds the longer description.
 */
package com.lormetia.stellar_decay.regsitry.lang;

import com.tterrag.registrate.Registrate;

public class EnLangUtil {
    /**
     * Adds every pair in source order and does not check for repeated keys, so each key should
     * appear only once in this list. Game text lookups match keys character for character, so a
     * key changed here must be changed identically wherever that text is requested.
     */
    public static void addLang(Registrate registrate) {
        // Item names use the item.stellar_decay.<id> form, and the part after the namespace has to
        // equal the registered item id for the name to show on that item.
        registrate.addRawLang("item.stellar_decay.to_fox", "Star Dream «Starry Night»");
        registrate.addRawLang("item.stellar_decay.pig_fox", "Wither Edge «Decay»");
        registrate.addRawLang("item.stellar_decay.zao_zao", "Bitter Path");
        registrate.addRawLang("item.stellar_decay.everything_not_ending", "Everything Unending «Ornament Starry Sky»");
        registrate.addRawLang("item.stellar_decay.hyperdimensional","Blade of the Local Tourist");
        registrate.addRawLang("item.stellar_decay.thousand_blade_speed_type","Divine Speed «Demon Blade Myriad Edges»");
        registrate.addRawLang("item.stellar_decay.thousand_blade_soul_type","Soul Chase «Demon Blade Myriad Edges»");
        registrate.addRawLang("item.stellar_decay.thousand_blade_hunter_type","Extreme Hunt «Demon Blade Myriad Edges»");
        registrate.addRawLang("item.stellar_decay.thousand_blade_un_dual_type","Unrivaled «Demon Blade Myriad Edges»");
        registrate.addRawLang("item.stellar_decay.spring_shadow","Haruhikage");
        registrate.addRawLang("item.stellar_decay.un_name","Heartless");
        // Each slash-effect name under se.stellar_decay.<id> is followed by <id>.desc with the
        // same id, and the description is what carries the gameplay summary.
        registrate.addRawLang("se.stellar_decay.dream_on_star", "Star Dream");
        // The \n is a Java escape, so the stored text holds a real newline between the two
        // sentences.
        registrate.addRawLang("se.stellar_decay.dream_on_star.desc", "A blade named after star dreams.\nUnleashes phantom blades when Star Dream stacks are high enough.");
        registrate.addRawLang("se.stellar_decay.star_s_son", "Stellar Blessing");
        registrate.addRawLang("se.stellar_decay.star_s_son.desc", "Grants Night Vision, Speed, Resistance, and Regen at night;\nStrength and Resistance during the day.");
        registrate.addRawLang("se.stellar_decay.star_s_path", "Guiding Stars");
        registrate.addRawLang("se.stellar_decay.star_s_path.desc", "Each hit stacks Star Dream, increasing damage per stack.");
        registrate.addRawLang("se.stellar_decay.star_break", "Galactic Vortex");
        registrate.addRawLang("se.stellar_decay.star_break.desc", "Chance to instantly kill targets below a health threshold.");
        registrate.addRawLang("se.stellar_decay.star_s_big_break", "Star Zero");
        registrate.addRawLang("se.stellar_decay.star_s_big_break.desc", "Stacks Star Dust mark. At max stacks, detonates for AoE magic damage.");
        registrate.addRawLang("se.stellar_decay.eat_soul", "Soul Devourer");
        registrate.addRawLang("se.stellar_decay.eat_soul.desc", "Accumulates wraith stacks by killing Withers, increasing damage.");
        registrate.addRawLang("se.stellar_decay.kill_wither", "Submission");
        registrate.addRawLang("se.stellar_decay.kill_wither.desc", "Deals double damage when enough wraith stacks are accumulated.");
        registrate.addRawLang("se.stellar_decay.wither_like_you", "Wither's Approval");
        registrate.addRawLang("se.stellar_decay.wither_like_you.desc", "Triggers a wither shield below half HP, fully blocking one hit.");
        registrate.addRawLang("se.stellar_decay.no_dual_break", "Shattered Unrivaled");
        registrate.addRawLang("se.stellar_decay.no_dual_break.desc", "Spawns tracking shards on swing.\nReleases guided shards on summoned sword hit.\nKills repair durability.");
        registrate.addRawLang("se.stellar_decay.thousand_blades", "Wretched Possession");
        registrate.addRawLang("se.stellar_decay.thousand_blades.desc", "When HP falls low enough, armor zeroes out,\ngranting lifesteal and absorption conversion.");
        registrate.addRawLang("se.stellar_decay.divine_refine_edge","Divine Refined Treasure");
        registrate.addRawLang("se.stellar_decay.divine_refine_edge.desc","Fires an additional drive blade on each slash.");
        registrate.addRawLang("se.stellar_decay.name_seven", "Code: Seven");
        // The longest description, split into three lines by two newline escapes.
        registrate.addRawLang("se.stellar_decay.name_seven.desc","Returns 200% damage taken as kill damage; unconditional damage boost.\nOn slash: reversed Sakura flash + phantom drives,\nteleports behind a random target and unleashes AoE slashes.");
        registrate.addRawLang("se.stellar_decay.thousand_break","Myriad Edge Break");
        registrate.addRawLang("se.stellar_decay.thousand_break.desc","Fires a spirit blade that orbits the target.\nWhen 6 accumulate, detonates into Slash Strings dealing massive damage.");
        registrate.addRawLang("se.stellar_decay.haruhikage","Haruhikage");
        registrate.addRawLang("se.stellar_decay.haruhikage.desc","Strikes nearby mobs in a rhythmic combo cycle, dealing fixed damage.");
        registrate.addRawLang("se.stellar_decay.wonder_type","Shadow of Myriad Blades");
        registrate.addRawLang("se.stellar_decay.wonder_type.desc","Changes once after a slash art is used; the next one changes it back.");
        registrate.addRawLang("item_group.stellar_decay.stellar_decay", "Stellar Decay");
        // Status-effect names; the wihter_super spelling is part of the key and must be matched
        // exactly by whatever asks for this text.
        registrate.addRawLang("effect.stellar_decay.star_dust", "Star Dust");
        registrate.addRawLang("effect.stellar_decay.wihter_super", "Wither Shield");
        registrate.addRawLang("effect.stellar_decay.wihter_super_cd", "Wither Shield Cooldown");
        registrate.addRawLang("effect.stellar_decay.kill_wither_count", "Wither Wrath");
        // Stack counters reuse some ids from the effect entries (wihter_super, wihter_super_cd,
        // kill_wither_count) under the stack prefix, so they are separate keys and changing one
        // does not change the other.
        registrate.addRawLang("stack.stellar_decay.star_dream", "Star Dream");
        registrate.addRawLang("stack.stellar_decay.wihter_super", "Wither Shield");
        registrate.addRawLang("stack.stellar_decay.wihter_super_cd", "Wither Shield Cooldown");
        registrate.addRawLang("stack.stellar_decay.kill_wither_count", "Wither Kills");
        // Slash-art entries follow the same name plus .desc pairing as the slash effects.
        registrate.addRawLang("slash_art.stellar_decay.trust_stars", "Twinkle Star");
        registrate.addRawLang("slash_art.stellar_decay.trust_stars.desc", "Unleashes rapid phantom blades with a star-like slash technique.");
        registrate.addRawLang("slash_art.stellar_decay.kill_fish_shard", "Myriad Moon Chase");
        registrate.addRawLang("slash_art.stellar_decay.kill_fish_shard.desc", "Scatters master blades that spawn child blades, forming a fish-like swarm.");
        registrate.addRawLang("slash_art.stellar_decay.thousand_shadow_kill", "Sweeping Shadows");
        registrate.addRawLang("slash_art.stellar_decay.thousand_shadow_kill.desc", "Records positions of nearby entities, then teleports to each in sequence for AoE slashes.");
        registrate.addRawLang("slash_art.stellar_decay.thousand_break_all", "Myriad Break");
        registrate.addRawLang("slash_art.stellar_decay.thousand_break_all.desc", "Generates spirit blades around the target that strike instantly, orbiting until detonation.");
        // Holds one %s slot, and whatever fills it appears between the « » marks, so the slot has
        // to stay in the text for the key name to show.
        registrate.addRawLang("tooltip.stellar_decay.daemon_blade_change_type", "Press «%s» to switch evil spirit affinity");
        registrate.addRawLang("item.stellar_decay.star_dream_blade","Star Dream Blade");
        registrate.addRawLang("item.stellar_decay.broken_blade_proudsoul","Broken Blade Proud Soul");
        registrate.addRawLang("item.stellar_decay.broken_blade_proudsoul.tooltip","Demon Blade Myriad Edges");
        // One %s slot, filled with the current form's name.
        registrate.addRawLang("item.stellar_decay.wonder_type_blade","Myriad Blades as One «%s»");
        // Form labels under stellar_decay.sword_type, plain words with no format slots.
        registrate.addRawLang("stellar_decay.sword_type.daemon","Daemon");
        registrate.addRawLang("stellar_decay.sword_type.star_dream","Star Dream");
        registrate.addRawLang("item.stellar_decay.daemon_blade.shift_hint","Press Shift to view evil spirit powers");
        // Four power names under daemon_blade.power, followed by two status words under
        // daemon_blade.status.
        registrate.addRawLang("daemon_blade.power.speed_shadow","Speed Shadow");
        registrate.addRawLang("daemon_blade.power.soul_chase","Soul Chase");
        registrate.addRawLang("daemon_blade.power.extreme_hunt","Extreme Hunt");
        registrate.addRawLang("daemon_blade.power.unrivaled","Unrivaled");
        registrate.addRawLang("daemon_blade.status.unlocked","Unlocked");
        // The locked text ends in a space and is not a complete phrase, so it only reads correctly
        // when more text is joined straight after it; dropping the trailing space would run the
        // words together.
        registrate.addRawLang("daemon_blade.status.locked","Defeat ");

    }
}
