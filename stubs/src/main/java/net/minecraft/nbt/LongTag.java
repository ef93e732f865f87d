// Stand-in for Minecraft: NBT long tag.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) { this.value = value; }

    /** valueOf */
    public static LongTag m_128882_(long v) { return new LongTag(v); }

    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 4; }
    @Override public String toString() { return value + "L"; }
}
