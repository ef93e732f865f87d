// Stand-in for Forge: the list of loaded mods (the stand-in host and the mod).
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList(Set.of("minecraft", "forge", "slashblade", "legendreliclib",
            "cataclysm", "enigmaticlegacy", "slashblade_addon", "stellar_decay"));
    private final Set<String> ids;

    private ModList(Set<String> ids) { this.ids = ids; }

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return ids.contains(modId); }
}
