// Stand-in for Minecraft: NBT int tag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) { this.value = value; }

    /** valueOf */
    public static IntTag m_128679_(int v) { return new IntTag(v); }

    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 3; }
    @Override public String toString() { return value + ""; }
}
