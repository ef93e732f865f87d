// Stand-in for Minecraft: TooltipFlag, normal or advanced tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default(false);
    Default NORMAL = f_256752_;
    Default f_256730_ = new Default(true);
    Default ADVANCED = f_256730_;

    boolean m_7050_();

    record Default(boolean advanced) implements TooltipFlag {
        @Override public boolean m_7050_() { return advanced; }
    }
}
