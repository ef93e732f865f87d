/*
 * Feeds Registrate a fixed table of Chinese display strings, keyed by translation key, for the
 * mod's items, special effects, status effects, stack counters, slash arts and blade tooltips.
 * addLang must be given the Registrate instance whose language data is being generated. It only
 * adds entries and reads nothing back. Key paths must match the ids registered elsewhere, for
 * example se.stellar_decay.eat_soul for the eat_soul effect in SDSpecialEffectRegsiter and
 * stack.stellar_decay.star_dream for stellar_decay:star_dream in SDStackReg.
 */
package com.lormetia.stellar_decay.regsitry.lang;

import com.tterrag.registrate.Registrate;

public class CnLangUtil {
    /**
     * addRawLang takes the full translation key as written, with no prefix added, so each string
     * below is the exact key used for lookup.
     */
    public  static void addLang(Registrate provider) {

        provider.addRawLang("item.stellar_decay.to_fox", "宙刀「星夜梦」");
        provider.addRawLang("item.stellar_decay.pig_fox", "凋零刃「枯」");
        // This value is written as Unicode escapes. Java turns them into characters at compile
        // time, so the stored text is those characters, not the backslash sequences.
        provider.addRawLang("item.stellar_decay.zao_zao", "\u695b\u9053");
        provider.addRawLang("item.stellar_decay.everything_not_ending", "万物不终结「摆件星空」");
        provider.addRawLang("item.stellar_decay.hyperdimensional", "来自本地的游客之刃");

        provider.addRawLang("item.stellar_decay.thousand_blade_speed_type", "神锻速影「魔刀千刃」");
        provider.addRawLang("item.stellar_decay.thousand_blade_soul_type", "恶灵追魂「魔刀千刃」");
        provider.addRawLang("item.stellar_decay.thousand_blade_hunter_type", "玄武极狩「魔刀千刃」");
        provider.addRawLang("item.stellar_decay.thousand_blade_un_dual_type", "无双破影「魔刀千刃」");

        provider.addRawLang("item.stellar_decay.spring_shadow", "「春日影」");
        provider.addRawLang("item.stellar_decay.un_name", "无心");

        // Each special effect gets a name key and a .desc key, both built from se.stellar_decay
        // plus the same path used for its registry entry.
        provider.addRawLang("se.stellar_decay.dream_on_star", "「星夜梦」");
        // The \n escape puts a line break inside the value, so this description holds two lines of
        // text.
        provider.addRawLang("se.stellar_decay.dream_on_star.desc", "以星梦与宇宙为名的拔刀剑。\n在「星梦」大于一定层数时，攻击附带幻影刃。");

        provider.addRawLang("se.stellar_decay.star_s_son", "「星辰护佑」");
        provider.addRawLang("se.stellar_decay.star_s_son.desc", "持有此刀时，夜间获得夜视、速度、抗性与再生增益；\n白天获得力量与抗性。");

        provider.addRawLang("se.stellar_decay.star_s_path", "「群星之引」");
        provider.addRawLang("se.stellar_decay.star_s_path.desc", "每次命中叠加「星梦」层数，每层提升伤害，层层递进。");

        provider.addRawLang("se.stellar_decay.star_break", "「星河爆漩」");
        provider.addRawLang("se.stellar_decay.star_break.desc", "当目标生命低于一定比例时，有概率即死斩杀。");

        provider.addRawLang("se.stellar_decay.star_s_big_break", "「星辰·零」");
        provider.addRawLang("se.stellar_decay.star_s_big_break.desc", "命中叠加星尘印记，叠满后引爆造成范围魔法伤害。");

        provider.addRawLang("se.stellar_decay.eat_soul", "「噬魂」");
        provider.addRawLang("se.stellar_decay.eat_soul.desc", "击杀凋灵后累积怨魂计数，提升伤害。");

        provider.addRawLang("se.stellar_decay.kill_wither", "「屈服」");
        provider.addRawLang("se.stellar_decay.kill_wither.desc", "怨魂达到一定数量后，造成双倍伤害。");

        provider.addRawLang("se.stellar_decay.wither_like_you", "「凋零的认可」");
        provider.addRawLang("se.stellar_decay.wither_like_you.desc", "生命低于一半时触发枯萎护盾，完全抵挡一次伤害。");

        provider.addRawLang("se.stellar_decay.no_dual_break", "「破碎无双」");
        provider.addRawLang("se.stellar_decay.no_dual_break.desc", "挥刀时生成追踪碎刃，幻影剑命中时释放定向飞刃。\n击杀生物修复耐久。");

        provider.addRawLang("se.stellar_decay.thousand_blades", "「恶灵寄宿」");
        provider.addRawLang("se.stellar_decay.thousand_blades.desc", "生命低到一定程度时护甲归零，获得吸血与伤害吸收转化，越战越勇。");

        provider.addRawLang("se.stellar_decay.divine_refine_edge", "「神锻至宝」");
        provider.addRawLang("se.stellar_decay.divine_refine_edge.desc", "每次出刀追加一道剑气，攻势连绵不绝。");

        // As with the zao_zao name, part of this value is a Unicode escape that the compiler
        // resolves.
        provider.addRawLang("se.stellar_decay.name_seven", "「代号：\u3b4d」");
        provider.addRawLang("se.stellar_decay.name_seven.desc", "受到伤害时以 kill 伤害形式返还 200%；无条件提升伤害。\n出刀时额外追加刀光、并在两个方向释放物伤幻影刃，随机传送至目标身后引发范围斩击。");

        provider.addRawLang("se.stellar_decay.thousand_break", "「千刃碎破」");
        provider.addRawLang("se.stellar_decay.thousand_break.desc", "出刀释放灵刃。\n命中目标后环绕其旋转，集齐六枚后引爆为斩绝线，造成巨量伤害。");

        provider.addRawLang("se.stellar_decay.haruhikage", "「雨中祈晴」");
        provider.addRawLang("se.stellar_decay.haruhikage.desc", "根据一定节奏对范围内的生物进行攻击，会造成固定值的伤害。");

        provider.addRawLang("se.stellar_decay.wonder_type", "「万刃之影」");
        provider.addRawLang("se.stellar_decay.wonder_type.desc", "释放一次sa后变化一次，再释放变回去");


        provider.addRawLang("item_group.stellar_decay.stellar_decay", "繁星枯朽");

        // These four effect paths reuse the stack-manager names from SDStackReg, except star_dust,
        // which takes the place of star_dream.
        provider.addRawLang("effect.stellar_decay.star_dust", "「星尘」");
        provider.addRawLang("effect.stellar_decay.wihter_super", "「枯萎护盾」");
        provider.addRawLang("effect.stellar_decay.wihter_super_cd", "「枯萎护盾」冷却");
        provider.addRawLang("effect.stellar_decay.kill_wither_count", "「凋灵怨魂」");

        // The stack labels match the four SDStackReg register names one for one, including the
        // wihter spelling, so an id and its label must be renamed together.
        provider.addRawLang("stack.stellar_decay.star_dream", "「星梦」");
        provider.addRawLang("stack.stellar_decay.wihter_super", "「枯萎护盾」");
        provider.addRawLang("stack.stellar_decay.wihter_super_cd", "「枯萎护盾」冷却");

        provider.addRawLang("stack.stellar_decay.kill_wither_count", "「凋灵击杀数」");

        // Slash arts follow the same pairing of a name key and a .desc key, here under
        // slash_art.stellar_decay.
        provider.addRawLang("slash_art.stellar_decay.trust_stars", "星闪");
        provider.addRawLang("slash_art.stellar_decay.trust_stars.desc", "用一种星星般的剑技释放出数道快速的幻影刃");

        provider.addRawLang("slash_art.stellar_decay.kill_fish_shard", "千刃追月");
        provider.addRawLang("slash_art.stellar_decay.kill_fish_shard.desc", "在周围散布母刃，母刃召唤子刃，子刃再引碎片，如鱼群般围剿目标。");

        provider.addRawLang("slash_art.stellar_decay.thousand_shadow_kill", "横扫千军");
        provider.addRawLang("slash_art.stellar_decay.thousand_shadow_kill.desc", "记录周围所有实体的坐标，依次传送至每一处进行范围斩击。");

        provider.addRawLang("slash_art.stellar_decay.thousand_break_all", "千刃破");
        provider.addRawLang("slash_art.stellar_decay.thousand_break_all.desc", "以目标为中心生成大量灵刃，瞬间击中并环绕目标，待千刃碎破引爆。");

        // %s is a format placeholder, and the caller must supply its argument when this text is
        // formatted.
        provider.addRawLang("tooltip.stellar_decay.daemon_blade_change_type", "按下「%s」以切换恶灵之力倾向");

        provider.addRawLang("item.stellar_decay.star_dream_blade", "星夜梦");
        provider.addRawLang("item.stellar_decay.broken_blade_proudsoul", "碎剑耀魂");
        provider.addRawLang("item.stellar_decay.broken_blade_proudsoul.tooltip", "魔刀千刃");
        // This name also contains a %s placeholder, so it needs a formatting argument wherever it
        // is shown.
        provider.addRawLang("item.stellar_decay.wonder_type_blade", "万刃如一「%s」");

        provider.addRawLang("stellar_decay.sword_type.daemon", "魔");
        provider.addRawLang("stellar_decay.sword_type.star_dream", "宙");

        provider.addRawLang("item.stellar_decay.daemon_blade.shift_hint", "按下 Shift 查看恶灵之力");
        provider.addRawLang("daemon_blade.power.speed_shadow", "速影");
        provider.addRawLang("daemon_blade.power.soul_chase", "追魂");
        provider.addRawLang("daemon_blade.power.extreme_hunt", "极狩");
        provider.addRawLang("daemon_blade.power.unrivaled", "无双");
        provider.addRawLang("daemon_blade.status.unlocked", "已解锁");
        // The value ends in a space, which is part of the stored text.
        provider.addRawLang("daemon_blade.status.locked", "击杀 ");
    }
}
