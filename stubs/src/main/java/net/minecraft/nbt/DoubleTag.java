// Stand-in for Minecraft: NBT double tag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) { this.value = value; }

    /** valueOf */
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }

    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 6; }
    @Override public String toString() { return value + "d"; }
}
