/*
 * Immutable paragraph setting pairing a font-padding flag with an emoji support mode; DEFAULT has
 * padding off and the default mode, and equals, hashCode and toString cover both fields.
 */
package unnamed;

public final class PlatformParagraphStyle
{
    public static final PlatformParagraphStyle$Companion Companion;
    public static final PlatformParagraphStyle DEFAULT;
    public final boolean includeFontPadding;
    public final int emojiSupportMatch;
    
    /**
     * The emoji mode falls back to the default from EmojiSupportMode.
     */
    public PlatformParagraphStyle(final boolean b) {
        this.includeFontPadding = b;
        this.emojiSupportMatch = EmojiSupportMode.Companion.getDefault__3YsG6Y();
    }
    
    /**
     * Parameter order is mode first, then padding.
     */
    public PlatformParagraphStyle(final int emojiSupportMatch, final boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = emojiSupportMatch;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlatformParagraphStyle)) {
            return false;
        }
        final PlatformParagraphStyle platformParagraphStyle = (PlatformParagraphStyle)o;
        return this.includeFontPadding == platformParagraphStyle.includeFontPadding && this.emojiSupportMatch == platformParagraphStyle.emojiSupportMatch;
    }
    
    @Override
    public int hashCode() {
        // 1231 and 1237 are Boolean.hashCode's values for true and false; e.g. padding on with
        // mode 0 gives 1231 * 31 = 38161.
        return (this.includeFontPadding ? 1231 : 1237) * 31 + this.emojiSupportMatch;
    }
    
    @Override
    public String toString() {
        // The mode is shown through toDisplayString rather than as the raw int.
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + EmojiSupportMode.toDisplayString(this.emojiSupportMatch) + ')';
    }
    
    static {
        Companion = new PlatformParagraphStyle$Companion(null);
        DEFAULT = new PlatformParagraphStyle(EmojiSupportMode.Companion.getDefault__3YsG6Y(), false);
    }
}
