/*
 * Extracts encoder delay and padding from iTunSMPB gapless-playback metadata. parseMetadata walks
 * a ComponentInfo's entries in order. It hands the text of each matching comment or internal entry
 * to parseSmpb and stops at the first one that parses. Both fields start at -1 and keep that value
 * until a parse succeeds.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItunSmpbParser
{
    public static final Pattern ITUNES_SMPB_PATTERN;
    public int encoderDelay;
    public int encoderPadding;
    
    static {
        // Skips the first eight-digit hex word after the leading space, then captures the next two
        // words as delay and padding.
        ITUNES_SMPB_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    }
    
    public ItunSmpbParser() {
        this.encoderDelay = -1;
        this.encoderPadding = -1;
    }
    
    public final boolean parseSmpb(final String text) {
        final Matcher matcher = ItunSmpbParser.ITUNES_SMPB_PATTERN.matcher(text);
        // Because of the ^ anchor the match must start at the beginning of the text, but anything
        // after the third word is ignored.
        if (matcher.find()) {
            try {
                final int sdkInt = AndroidUtils.sdkInt;
                // Eight hex digits can exceed Integer.MAX_VALUE, for example "80000000". parseInt
                // then throws NumberFormatException, which is caught below and treated as no
                // match.
                final int delay = Integer.parseInt(matcher.group(1), 16);
                final int padding = Integer.parseInt(matcher.group(2), 16);
                // The regex allows no sign, so both values are non-negative. If both are zero the
                // result is rejected and the fields are left alone. If either is positive, both
                // fields are set together.
                if (delay > 0 || padding > 0) {
                    this.encoderDelay = delay;
                    this.encoderPadding = padding;
                    return true;
                }
            }
            catch (final NumberFormatException ex) {}
        }
        return false;
    }
    
    public final void parseMetadata(final ComponentInfo componentInfo) {
        int index = 0;
        while (true) {
            final MetadataEntry[] entries = componentInfo.entries;
            if (index >= entries.length) {
                break;
            }
            final MetadataEntry metadataEntry = entries[index];
            if (metadataEntry instanceof CommentEntry) {
                final CommentEntry comment = (CommentEntry)metadataEntry;
                // A comment entry must be described exactly as iTunSMPB. An internal entry must
                // also have the domain com.apple.iTunes.
                if ("iTunSMPB".equals(comment.description) && this.parseSmpb(comment.text)) {
                    break;
                }
            }
            else if (metadataEntry instanceof InternalEntry) {
                final InternalEntry internal = (InternalEntry)metadataEntry;
                if ("com.apple.iTunes".equals(internal.domain) && "iTunSMPB".equals(internal.description) && this.parseSmpb(internal.text)) {
                    break;
                }
            }
            ++index;
        }
    }
}
