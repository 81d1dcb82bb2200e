/*
 * Range of tolerance around a position, with a non-negative distance before and after it.
 * snapToNearest moves a position onto the nearer of two candidates that lie inside that window.
 * Zero disables snapping.
 */
package unnamed;

public final class SnapRange {
    public final long   after;
    public final long   before;
    /**
     * With both distances 0, snapToNearest returns the position unchanged.
     */
    public static final SnapRange Zero         = new SnapRange(0L, 0L);

    static {
        new SnapRange(Long.MAX_VALUE, Long.MAX_VALUE);
        new SnapRange(Long.MAX_VALUE, 0L);
        new SnapRange(0L, Long.MAX_VALUE);
    }

    /**
     * Both distances must be non-negative; a negative value fails the argument check.
     */
    public SnapRange(long before, long after) {
        ComposeHelpers.checkArgument(before >= 0L);
        ComposeHelpers.checkArgument(after >= 0L);
        this.before = before;
        this.after = after;
    }

    /**
     * Builds the window [position - before, position + after] and tests each candidate against it.
     * For example, before 10, after 10, position 100 gives [90, 110]. With first 95 and second 108
     * both inside, the distances 5 and 8 pick 95. With only 108 inside, it returns 108. With
     * neither inside, it returns 90, the lower bound.
     */
    public final long snapToNearest(long position, long first, long second) {
        long before = this.before;
        long after = this.after;
        if (before == 0L && after == 0L) {
            return position;
        }
        int sdkInt = TimeFormatUtil.SDK_INT;
        // Subtraction and addition saturate on overflow
        long lower = position - before;
        // The subtraction overflowed when position and before differ in sign and the result's sign
        // differs from position; the bound is then clamped to Long.MIN_VALUE.
        if (((before ^ position) & (position ^ lower)) < 0L) {
            lower = Long.MIN_VALUE;
        }
        long upper = position + after;
        // The sum overflowed when its sign differs from both operands; the bound is then clamped
        // to Long.MAX_VALUE.
        if (((after ^ upper) & (position ^ upper)) < 0L) {
            upper = Long.MAX_VALUE;
        }
        int i = 0;
        int i3;
        if (lower <= first && first <= upper) {
            i3 = 1;
        } else {
            i3 = 0;
        }
        if (lower <= second && second <= upper) {
            i = 1;
        }
        if (i3 != 0 && i != 0) {
            // Ties in distance keep first, because second wins only when it is strictly closer.
            if (Math.abs(first - position) > Math.abs(second - position)) {
                return second;
            }
        } else if (i3 == 0) {
            if (i != 0) {
                return second;
            }
            return lower;
        }
        return first;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object != null) {
            if (SnapRange.class == object.getClass()) {
                SnapRange other = (SnapRange) object;
                return this.before == other.before && this.after == other.after;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cast to int, which keeps only its low 32 bits, so values that differ only
        // in the high bits hash the same.
        return (int) this.before * 31 + (int) this.after;
    }
}
