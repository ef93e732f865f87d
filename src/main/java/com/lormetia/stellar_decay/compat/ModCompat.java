package com.lormetia.stellar_decay.compat;

import net.minecraftforge.fml.ModList;

/**
 * 跨模组兼容性工具 — 检查目标模组是否已加载。
 */
public final class ModCompat {

    private ModCompat() {}

    /** 检查指定 ID 的模组是否已加载。 */
    public static boolean isLoaded(String modId) {
        // True only if a mod with exactly this id is in the loaded mod list.
        return ModList.get().isLoaded(modId);
    }

    /** 检查 Cataclysm 模组是否已加载。 */
    public static boolean isCataclysm() {
        return isLoaded("cataclysm");
    }

    /** Goety — 检查邪誓师模组是否已加载。 */
    public static boolean isGoety() {
        return isLoaded("goety");
    }
}
