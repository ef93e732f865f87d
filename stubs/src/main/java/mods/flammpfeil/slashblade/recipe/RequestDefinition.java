// Stand-in for SlashBlade: what a blade given to a recipe must be (name, proud souls, kills, refines).
package mods.flammpfeil.slashblade.recipe;

import com.google.gson.JsonObject;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RequestDefinition {
    public static final ResourceLocation ANY = SlashBlade.prefix("none");
    private final ResourceLocation name;
    private final int proudSoul, killCount, refineCount;

    public RequestDefinition(ResourceLocation name, int proudSoul, int killCount, int refineCount) {
        this.name = name;
        this.proudSoul = proudSoul;
        this.killCount = killCount;
        this.refineCount = refineCount;
    }

    /** The stack is a blade whose state has this name (unless ANY) and at least these counts. */
    public boolean test(ItemStack stack) {
        ISlashBladeState s = stack.getCapability(ItemSlashBlade.BLADESTATE).orElse(null);
        if (s == null) return false;
        return (name.equals(ANY) || s.getTranslationKey().equals("item." + name.toString().replace(':', '.')))
                && s.getProudSoulCount() >= proudSoul && s.getKillCount() >= killCount && s.getRefine() >= refineCount;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("name", name.toString());
        json.addProperty("proud_soul", proudSoul);
        json.addProperty("kill", killCount);
        json.addProperty("refine", refineCount);
        return json;
    }

    public static class Builder {
        private ResourceLocation name = ANY;
        private int proudSoul, killCount, refineCount;

        public static Builder newInstance() { return new Builder(); }
        public Builder name(ResourceLocation n) { name = n; return this; }
        public Builder proudSoul(int c) { proudSoul = c; return this; }
        public Builder killCount(int c) { killCount = c; return this; }
        public Builder refineCount(int c) { refineCount = c; return this; }
        public RequestDefinition build() { return new RequestDefinition(name, proudSoul, killCount, refineCount); }
    }
}
