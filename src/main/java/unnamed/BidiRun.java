/*
 * Holds a text run's start and end offsets and whether it is right-to-left, with equality, hashing
 * and a text form over all three fields; the fields are final.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) other;
        if (this.start != bidiRun.start || this.end != bidiRun.end || this.isRtl != bidiRun.isRtl) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields together with multiplier 31 and uses 1231 or 1237 for the flag, the
        // values Boolean.hashCode gives. For example, start 2, end 5 and RTL give (2*31+5)*31+1231
        // = 3308.
        return (((this.start * 31) + this.end) * 31) + (this.isRtl ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BidiRun(start=").append(this.start).append(", end=").append(this.end).append(", isRtl=");
        builder.append(this.isRtl).append(')');
        return builder.toString();
    }
}
