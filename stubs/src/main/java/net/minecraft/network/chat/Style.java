// Stand-in for Minecraft: Style, an immutable text colour and format set.
package net.minecraft.network.chat;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/**
 * This stub holds only a colour and five formats, without the click, hover, insertion and font
 * settings of Minecraft's Style.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, false, false, false, false, false);
    public static final Style f_131099_ = EMPTY;
    @Nullable private final Integer color;
    /**
     * The formats are plain booleans, so unset and false are one state, unlike Minecraft, whose
     * nullable formats inherit from the parent when unset.
     */
    private final boolean bold, italic, underlined, strikethrough, obfuscated;

    private Style(@Nullable Integer color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** RGB colour, or null when unset. */
    @Nullable public Integer getColor() { return color; }
    /** getColor */
    @Nullable public TextColor m_131135_() { return color == null ? null : TextColor.m_131266_(color); }

    public Style m_178520_(int rgb) { return new Style(rgb & 0xFFFFFF, bold, italic, underlined, strikethrough, obfuscated); }
    public Style m_131140_(@Nullable ChatFormatting f) {
        return new Style(f == null ? null : f.m_126665_(), bold, italic, underlined, strikethrough, obfuscated);
    }

    /** Applies a colour (replacing the colour) or a format (adding it); RESET gives EMPTY. */
    public Style m_131157_(ChatFormatting f) {
        return switch (f) {
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case RESET -> EMPTY;
            default -> m_131140_(f);
        };
    }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && bold == s.bold && italic == s.italic
                && underlined == s.underlined && strikethrough == s.strikethrough && obfuscated == s.obfuscated;
    }
    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }
    @Override public String toString() {
        return "Style{color=" + (color == null ? "null" : String.format("#%06X", color)) + (bold ? ",bold" : "")
                + (italic ? ",italic" : "") + (underlined ? ",underlined" : "") + (strikethrough ? ",strikethrough" : "")
                + (obfuscated ? ",obfuscated" : "") + "}";
    }
}
