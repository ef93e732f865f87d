// Stand-in for Minecraft: NBT short tag.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) { this.value = value; }

    /** valueOf */
    public static ShortTag m_129258_(short v) { return new ShortTag(v); }

    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 2; }
    @Override public String toString() { return value + "s"; }
}
