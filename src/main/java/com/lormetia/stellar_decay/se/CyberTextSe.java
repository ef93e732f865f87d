/*
 * Special effect whose description is the parent description's plain string re-rendered as a
 * flowing NEON_CYBER gradient; getString() keeps only the text, so any styling on the parent
 * component is lost.
 */
package com.lormetia.stellar_decay.se;

import com.lormetia.legendreliclib.lib.util.slashblade.AbstractSpecialEffect;
import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.lormetia.legendreliclib.lib.util.text.ColorPreset;

import net.minecraft.network.chat.Component;

public class CyberTextSe extends AbstractSpecialEffect {

    public CyberTextSe(int questionLevel) {
        super(questionLevel);
    }

    @Override
    public Component getDescription() {
        return AdvancedGradientTextHelper.createGradientText(
                super.getDescription().getString(),
                ColorPreset.NEON_CYBER,
                AdvancedGradientTextHelper.GradientMode.FLOW
        );
    }
}
