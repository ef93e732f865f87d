// Stand-in for SlashBlade: pushes a pose on creation and pops it on close.
package mods.flammpfeil.slashblade.client.renderer.util;

import com.mojang.blaze3d.vertex.PoseStack;

public class MSAutoCloser implements AutoCloseable {
    private final PoseStack stack;

    private MSAutoCloser(PoseStack stack) {
        this.stack = stack;
    }

    public static MSAutoCloser pushMatrix(PoseStack stack) {
        stack.m_85836_();
        return new MSAutoCloser(stack);
    }

    @Override
    public void close() {
        stack.m_85849_();
    }
}
