/*
 * Builds caption text one character at a time into a styled buffer, and each newline turns the
 * buffer into a finished SpannableString kept in a bounded list. Each style is tracked as a start
 * offset into the buffer, with -1 meaning the style is off. updateItalicUnderline and updateColors
 * close a span at the current length when a style ends or changes, and record a new start when one
 * begins. buildSpannedText applies every style still open from its start to the end of the buffer.
 * The constructor calls resetState so that all fields begin from defined values.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionCueBuilder {

    public static final int[] ROW_INDENTS;
    public static final int[] INDENT_LEVELS;
    public static final int WHITE;
    public static final int[] BACKGROUND_COLORS;
    public static final int[] COLUMN_INDENTS;
    public static final boolean[] ITALIC_ROWS;
    public static final int[] ROW_COLORS;
    public static final int BLACK;
    public static final int[] ROW_PRIORITIES;
    public static final int[] FOREGROUND_ROWS;

    /**
     * Finished lines, oldest first, each produced by buildSpannedText.
     */
    public final ArrayList lines;
    /**
     * Text of the line being built. The style start fields are offsets into it.
     */
    public final SpannableStringBuilder buffer;
    public boolean isRollUp;
    public int position;
    public int column;
    public int indent;
    public int tabOffset;
    public int baseRow;
    public int rowCount;
    /**
     * Start offset of the open italic span, or -1 when italics are off. The next three fields
     * follow the same rule for underline, background and foreground colour.
     */
    public int italicStart;
    public int underlineStart;
    public int backgroundStart;
    public int colorStart;
    public boolean isDisplayed;
    public boolean isRollUpMode;
    public boolean isSwitchingMode;
    public int lastRow;
    public int pendingRow;
    public int defaultBackground;
    public int foregroundColor;
    public int backgroundColor;

    /**
     * Line cap that applies only while isRollUp is set. resetState restores it to 15.
     */
    public int maxLines;

    /**
     * Maps level values, each checked against 0..3, to an ARGB int. A colour channel becomes 255
     * when its level is above 1 and 0 otherwise. Opacity 0 or 1 gives alpha 255, 2 gives 127 and 3
     * gives 0. Example: makeColor(2, 2, 2, 0) is opaque white, and makeColor(0, 0, 0, 3) is fully
     * transparent black.
     */
    public static int makeColor(int red, int green, int blue, int opacity) {
        int alpha;
        Assertions.checkElementIndex(red, 4);
        Assertions.checkElementIndex(green, 4);
        Assertions.checkElementIndex(blue, 4);
        Assertions.checkElementIndex(opacity, 4);
        if (opacity != 0 && opacity != 1) {
            if (opacity == 2) {
                alpha = 127;
            } else {
                alpha = opacity == 3 ? 0 : 255;
            }
        } else {
            alpha = 255;
        }
        return Color.argb(alpha, red > 1 ? 255 : 0, green > 1 ? 255 : 0, blue > 1 ? 255 : 0);
    }


    static {
        // WHITE and BLACK are the default colours that updateColors compares against. Each table
        // below has seven entries.
        WHITE = makeColor(2, 2, 2, 0);
        BLACK = makeColor(0, 0, 0, 0);
        int transparent = makeColor(0, 0, 0, 3);
        COLUMN_INDENTS = new int[]{0, 0, 0, 0, 0, 2, 0};
        ROW_INDENTS = new int[]{0, 0, 0, 0, 0, 0, 2};
        ROW_PRIORITIES = new int[]{3, 3, 3, 3, 3, 3, 1};
        ITALIC_ROWS = new boolean[]{false, false, false, true, true, true, false};
        int black1 = BLACK, black2 = BLACK;
        BACKGROUND_COLORS = new int[]{BLACK, transparent, black1, black2, transparent, BLACK, BLACK};
        INDENT_LEVELS = new int[]{0, 1, 2, 3, 4, 3, 4};
        FOREGROUND_ROWS = new int[]{0, 0, 0, 0, 0, 3, 3};
        ROW_COLORS = new int[]{BLACK, BLACK, black1, black2, BLACK, transparent, transparent};
    }

    public CaptionCueBuilder() {
        this.lines = new ArrayList();
        this.buffer = new SpannableStringBuilder();
        this.resetState();
    }

    public final void appendChar(char c) {
        var spannableStringBuilder = this.buffer;
        if (c == '\n') {
            var list = this.lines;
            list.add(this.buildSpannedText());
            spannableStringBuilder.clear();
            // Open styles carry on to the next line, so their start moves to offset 0 of the
            // cleared buffer instead of being closed.
            if (this.italicStart != -1) { this.italicStart = 0; }
            if (this.underlineStart != -1) { this.underlineStart = 0; }
            if (this.colorStart != -1) { this.colorStart = 0; }
            if (this.backgroundStart != -1) { this.backgroundStart = 0; }
            // Drop the oldest lines once the line limit is reached.
            while ((this.isRollUp && list.size() >= this.maxLines) || list.size() >= 15) {
                // Example: with isRollUp set and maxLines 3, a newline that brings the list to 3
                // removes the oldest line, leaving 2. Separately, the list is cut below 15 on
                // every newline.
                list.remove(0);
            }
        } else {
            spannableStringBuilder.append(c);
        }
    }

    /**
     * Copies the buffer together with any spans the update methods already set on it. It then
     * closes each open style at the end, using StyleSpan(2) for italic and flag 33
     * (SPAN_EXCLUSIVE_EXCLUSIVE). An empty buffer gets no spans added, and the start fields are
     * left unchanged.
     */
    public final SpannableString buildSpannedText() {
        int length = this.buffer.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.buffer);
        if (length > 0) {
            int i = this.italicStart;
            if (i != -1) {
                spannableStringBuilder.setSpan(new StyleSpan(2), i, length, 33);
            }
            int i2 = this.underlineStart;
            if (i2 != -1) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), i2, length, 33);
            }
            int i3 = this.colorStart;
            if (i3 != -1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), i3, length, 33);
            }
            int i4 = this.backgroundStart;
            if (i4 != -1) {
                spannableStringBuilder.setSpan(new BackgroundColorSpan(this.backgroundColor), i4, length, 33);
            }
        }
        return new SpannableString(spannableStringBuilder);
    }

    /**
     * Clears both text stores, turns every style off, sets white text on black, and sets the line
     * cap to 15 with isRollUp on.
     */
    public final void resetState() {
        this.lines.clear();
        this.buffer.clear();
        this.italicStart = -1;
        this.underlineStart = -1;
        this.colorStart = -1;
        this.backgroundStart = -1;
        this.position = 0;
        this.isDisplayed = false;
        this.isRollUpMode = false;
        this.baseRow = 4;
        this.isSwitchingMode = false;
        this.indent = 0;
        this.tabOffset = 0;
        this.column = 0;
        this.maxLines = 15;
        this.isRollUp = true;
        this.rowCount = 0;
        this.lastRow = 0;
        this.pendingRow = 0;
        int background = BLACK;
        this.defaultBackground = background;
        this.foregroundColor = WHITE;
        this.backgroundColor = background;
    }

    /**
     * Turning a style off closes its span from the recorded start to the current length and marks
     * it -1. Turning it on records the current length as the start. A request that matches the
     * current state changes nothing. Example: italics on at length 4 and off at length 9 leave an
     * italic span over 4..9.
     */
    public final void updateItalicUnderline(boolean italic, boolean underline) {
        int i = this.italicStart;
        SpannableStringBuilder spannableStringBuilder = this.buffer;
        if (i != -1) {
            if (!italic) {
                spannableStringBuilder.setSpan(new StyleSpan(2), this.italicStart, spannableStringBuilder.length(), 33);
                this.italicStart = -1;
            }
        } else if (italic) {
            this.italicStart = spannableStringBuilder.length();
        }
        if (this.underlineStart == -1) {
            if (underline) {
                this.underlineStart = spannableStringBuilder.length();
            }
        } else if (!underline) {
            spannableStringBuilder.setSpan(new UnderlineSpan(), this.underlineStart, spannableStringBuilder.length(), 33);
            this.underlineStart = -1;
        }
    }

    /**
     * When an open colour changes, the span in the old colour is closed at the current length. A
     * non-white foreground or non-black background opens a new span at the current length. Passing
     * WHITE or BLACK leaves the start offset and the stored colour as they were.
     */
    public final void updateColors(int foreground, int background) {
        int i = this.colorStart;
        SpannableStringBuilder spannableStringBuilder = this.buffer;
        if (i != -1 && this.foregroundColor != foreground) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), this.colorStart, spannableStringBuilder.length(), 33);
        }
        if (foreground != WHITE) {
            this.colorStart = spannableStringBuilder.length();
            this.foregroundColor = foreground;
        }
        if (this.backgroundStart != -1 && this.backgroundColor != background) {
            spannableStringBuilder.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, spannableStringBuilder.length(), 33);
        }
        if (background != BLACK) {
            this.backgroundStart = spannableStringBuilder.length();
            this.backgroundColor = background;
        }
    }

}
