// Stand-in for Forge: a reference to a deferred registry entry.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private volatile T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    void bind(T value) { this.value = value; }

    /** The registered value; NullPointerException before registration. */
    @Override
    public T get() {
        T v = value;
        if (v == null) throw new NullPointerException("Registry Object not present: " + id);
        return v;
    }

    public ResourceLocation getId() { return id; }

    @Override
    public String toString() { return "RegistryObject{" + id + "}"; }
}
