// Stand-in for Minecraft: NBT float tag.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) { this.value = value; }

    /** valueOf */
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }

    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 5; }
    @Override public String toString() { return value + "f"; }
}
