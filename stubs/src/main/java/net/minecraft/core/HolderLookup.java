// Stand-in for Minecraft: HolderLookup; only its Provider type is used (data generation lookups).
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
