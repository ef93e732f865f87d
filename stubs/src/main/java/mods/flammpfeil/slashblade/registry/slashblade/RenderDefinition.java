// Stand-in for SlashBlade: a named blade's model, texture and effect colour.
package mods.flammpfeil.slashblade.registry.slashblade;

import mods.flammpfeil.slashblade.SlashBlade;
import net.minecraft.resources.ResourceLocation;

public class RenderDefinition {
    public static final ResourceLocation DEFAULT_MODEL = SlashBlade.prefix("model/blade.obj");
    public static final ResourceLocation DEFAULT_TEXTURE = SlashBlade.prefix("model/blade.png");
    private final ResourceLocation texture, model;
    private final int color;

    public RenderDefinition(ResourceLocation texture, ResourceLocation model, int color) {
        this.texture = texture == null ? DEFAULT_TEXTURE : texture;
        this.model = model == null ? DEFAULT_MODEL : model;
        this.color = color;
    }

    public ResourceLocation getTextureName() { return texture; }
    public ResourceLocation getModelName() { return model; }
    public int getSummonedSwordColor() { return color; }

    public static class Builder {
        private ResourceLocation texture, model;
        private int color = 0x3333FF;

        public static Builder newInstance() { return new Builder(); }
        public Builder textureName(ResourceLocation t) { texture = t; return this; }
        public Builder modelName(ResourceLocation m) { model = m; return this; }
        public Builder effectColor(int c) { color = c; return this; }
        public RenderDefinition build() { return new RenderDefinition(texture, model, color); }
    }
}
