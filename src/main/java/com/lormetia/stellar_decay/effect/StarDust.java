/*
 * A beneficial mob effect with a blue tint whose display name is rebuilt on each call, so the
 * translated name always reaches the player as flowing rainbow text.
 */
package com.lormetia.stellar_decay.effect;

import com.lormetia.legendreliclib.lib.util.text.AdvancedGradientTextHelper;
import com.lormetia.legendreliclib.lib.util.text.ColorPreset;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class StarDust extends MobEffect {

    public StarDust(){
        super(MobEffectCategory.BENEFICIAL, Color.BLUE.getRGB());
    }

    @Override
    public Component m_19482_() {
        // The gradient helper takes a String, so the translated component is flattened to text
        // first; any styling it carried is dropped.
        String originalName = Component.m_237115_(this.m_19481_()).getString();
        
        // Flowing rainbow gradient over the translated effect name
        return AdvancedGradientTextHelper.createGradientText(
            originalName,
            ColorPreset.RAINBOW,
            AdvancedGradientTextHelper.GradientMode.FLOW
        );
    }

}
