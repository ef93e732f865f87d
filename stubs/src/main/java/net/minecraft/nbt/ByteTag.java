// Stand-in for Minecraft: NBT byte tag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    /** valueOf */
    public static ByteTag m_128266_(byte v) { return new ByteTag(v); }
    /**
     * This stub makes a new tag on each call, while Minecraft returns shared ZERO and ONE tags.
     */
    public static ByteTag m_128273_(boolean b) { return new ByteTag((byte) (b ? 1 : 0)); }

    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 1; }
    @Override public String toString() { return value + "b"; }
}
