// Stand-in for Minecraft: numeric NBT tags (byte, short, int, long, float, double).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    /**
     * Truncates where Minecraft floors float and double tags: -1.5 gives -1, not -2.
     */
    public int m_7047_() { return getAsNumber().intValue(); }
    public byte m_7063_() { return getAsNumber().byteValue(); }
    public double m_7061_() { return getAsNumber().doubleValue(); }
    public float m_7057_() { return getAsNumber().floatValue(); }

    @Override public NumericTag m_6426_() { return this; }
    @Override public String m_7916_() { return getAsNumber().toString(); }
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber()); }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
    @Override public String toString() { return m_7916_(); }
}
