/*
 * Immutable value holding a line-height alignment (float), a trim code and a mode code. Default
 * uses proportional alignment, trim on both sides and fixed mode. Equality compares all three
 * fields, and hashCode combines the same fields.
 */
package unnamed;

public final class LineHeightStyle {
    public static final LineHeightStyleCompanion Companion = new LineHeightStyleCompanion(null);
    /**
     * Built in the static block because it needs values read from the companions of the alignment,
     * trim and mode types.
     */
    public static final LineHeightStyle Default;
    public final float alignment;
    public final int   mode;
    public final int   trim;

    static {
        float proportional = LineHeightAlignment.Companion.getProportional_PIaL0Z0();
        // Arguments go in constructor order (trim, alignment, mode), which differs from the order
        // the values are computed in.
        Default = new LineHeightStyle(LineHeightTrim.Companion.getBoth_EVpEnUU(), proportional, LineHeightMode.Companion.getFixed_lzQqcRY());
    }

    public LineHeightStyle(int trim, float alignment, int mode) {
        this.alignment = alignment;
        this.trim = trim;
        this.mode = mode;
    }

    /**
     * Two-argument form that takes alignment first and fills mode with the fixed mode.
     */
    public LineHeightStyle(float alignment, int trim) {
        this(trim, alignment, LineHeightMode.Companion.getFixed_lzQqcRY());
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LineHeightStyle)) return false;
        LineHeightStyle lineheightstyle = (LineHeightStyle) object;
        LineHeightAlignmentCompanion alignmentCompanion = LineHeightAlignment.Companion;
        // Float.compare treats two NaN values as equal and 0.0 and -0.0 as different, which
        // matches the floatToIntBits call in hashCode.
        if (Float.compare(this.alignment, lineheightstyle.alignment) != 0) {
            return false;
        }
        LineHeightTrimCompanion trimCompanion = LineHeightTrim.Companion;
        if (this.trim != lineheightstyle.trim) {
            return false;
        }
        LineHeightModeCompanion modeCompanion = LineHeightMode.Companion;
        return this.mode == lineheightstyle.mode;
    }

    @Override
    public final int hashCode() {
        LineHeightAlignmentCompanion alignmentCompanion = LineHeightAlignment.Companion;
        // Combined as ((bits(alignment) * 31 + trim) * 31) + mode. For example, alignment bits 5,
        // trim 2 and mode 1 give (155 + 2) * 31 + 1 = 4868.
        int i = Float.floatToIntBits(this.alignment) * 31;
        LineHeightTrimCompanion trimCompanion = LineHeightTrim.Companion;
        int i4 = (i + this.trim) * 31;
        LineHeightModeCompanion modeCompanion = LineHeightMode.Companion;
        return i4 + this.mode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LineHeightStyle(alignment=");
        // Alignment and trim are printed through their types' asString helpers, while mode is
        // printed as its raw int inside "Mode(value=...)".
        sb.append((Object) LineHeightAlignment.asString(this.alignment));
        sb.append(", trim=");
        sb.append((Object) LineHeightTrim.asString(this.trim));
        sb.append(",mode=");
        sb.append("Mode(value=" + this.mode + ")");
        sb.append(")");
        return sb.toString();
    }
}
