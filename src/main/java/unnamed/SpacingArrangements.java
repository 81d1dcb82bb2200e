/*
 * Provides preset arrangements and static helpers that fill out with each child's start position,
 * given the children's sizes and, for most helpers, the total space. When reversed is set,
 * positions are given from the last index down, so the last child sits at the leading position and
 * order is mirrored. out must be at least as long as sizes.
 */
package unnamed;

public abstract class SpacingArrangements {
    public static final NoOpDecorator Start = new NoOpDecorator(25);
    public static final ApiAdapterRest End = new ApiAdapterRest(24);
    public static final MultiStrategyHolder Center = new MultiStrategyHolder(25);
    public static final MediaStrategy SpaceEvenly = new MediaStrategy(24);
    public static final ArrangementVariant Top = new ArrangementVariant(0);
    public static final ArrangementVariant Bottom = new ArrangementVariant(3);
    public static final ArrangementVariant CenterVertically = new ArrangementVariant(2);
    public static final ArrangementVariant SpaceAround = new ArrangementVariant(1);

    /**
     * Centers the block of children. With total 100 and sizes {20,30}, the sum is 50 and the start
     * is 25, giving {25,45}; reversed gives out[1]=25 and out[0]=55. A sum larger than total gives
     * a negative start.
     */
    public static final void arrangeCentered(int total, int[] sizes, int[] out, boolean reversed) {
        int sum = 0;
        for (int size : sizes) {
            sum += size;
        }
        float pos = (float) (total - sum) / 2;
        if (!reversed) {
            int j = 0;
            for (int size : sizes) {
                out[j] = Math.round(pos);
                pos += (float) size;
                j++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            out[i] = Math.round(pos);
            pos += (float) size;
        }
    }

    /**
     * Packs children against the end using whole numbers with no rounding. Total 100 and sizes
     * {20,30} give {50,70}.
     */
    public static final void arrangeEnd(int total, int[] sizes, int[] out, boolean reversed) {
        int sum = 0;
        for (int size : sizes) {
            sum += size;
        }
        int pos = total - sum;
        if (!reversed) {
            int j = 0;
            for (int size : sizes) {
                out[j] = pos;
                pos += size;
                j++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            out[i] = pos;
            pos += size;
        }
    }

    /**
     * Packs children from 0: sizes {20,30} give {0,20}, and reversed gives {30,0}.
     */
    public static final void arrangeStart(int[] sizes, int[] out, boolean reversed) {
        int pos = 0;
        if (!reversed) {
            int j = 0;
            for (int size : sizes) {
                out[j] = pos;
                pos += size;
                j++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            out[i] = pos;
            pos += size;
        }
    }

    public static final void arrangeSpaceAround(int total, int[] sizes, int[] out, boolean reversed) {
        int sum = 0;
        for (int size : sizes) {
            sum += size;
        }
        // Splits free space equally around each child, with half a gap at each edge. With no
        // children the gap is 0, which avoids dividing by zero. Total 100 and sizes {20,30} give a
        // gap of 25, and positions 12.5 and 57.5 round to {13,58}.
        float gap = sizes.length == 0 ? 0.0f : (float) (total - sum) / sizes.length;
        float pos = gap / 2;
        if (!reversed) {
            int j = 0;
            for (int size : sizes) {
                out[j] = Math.round(pos);
                pos += size + gap;
                j++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            out[i] = Math.round(pos);
            pos += size + gap;
        }
    }

    public static final void arrangeSpaceBetween(int total, int[] sizes, int[] out, boolean reversed) {
        // With no children, out is left untouched.
        if (sizes.length == 0) {
            return;
        }
        int sum = 0;
        for (int size : sizes) {
            sum += size;
        }
        // The divisor is never below 1. Total 100 and sizes {20,30} give a gap of 50 and positions
        // {0,70}.
        float gap = (float) (total - sum) / Math.max(sizes.length - 1, 1);
        // A single reversed child starts at the full free space, so it sits at the far end: total
        // 100 and size 20 give 80. Without reversal it sits at 0.
        float pos = (reversed && sizes.length == 1) ? gap : 0.0f;
        if (!reversed) {
            int j = 0;
            for (int size : sizes) {
                out[j] = Math.round(pos);
                pos += size + gap;
                j++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            out[i] = Math.round(pos);
            pos += size + gap;
        }
    }

    public static final void arrangeSpaceEvenly(int total, int[] sizes, int[] out, boolean reversed) {
        int sum = 0;
        for (int size : sizes) {
            sum += size;
        }
        // Makes n+1 equal gaps, including both edges. Total 100 and sizes {20,30} give a gap of
        // 16.67 and positions rounded to {17,53}.
        float gap = (float) (total - sum) / (sizes.length + 1);
        if (!reversed) {
            float pos = gap;
            int j = 0;
            for (int size : sizes) {
                out[j] = Math.round(pos);
                pos += size + gap;
                j++;
            }
            return;
        }
        float pos = gap;
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            out[i] = Math.round(pos);
            pos += size + gap;
        }
    }

    /**
     * Pairs the weight with flag true and StartStepFunction.
     */
    public static final SpacedAlignedArrangement weightedColumn(float weight) {
        return new SpacedAlignedArrangement(weight, true, StartStepFunction.INSTANCE);
    }

    public static final SpacedAlignedArrangement weightedRow(float weight, HorizontalAlignmentType horizontalAlignment) {
        // Pairs the weight with flag true and an offset taken from the horizontal alignment.
        return new SpacedAlignedArrangement(weight, true, new AlignmentOffsetLambda(horizontalAlignment));
    }

    public static final SpacedAlignedArrangement weightedColumnWith(float weight, VerticalAlignment verticalAlignment) {
        // Pairs the weight with flag false and an offset taken from the vertical alignment.
        return new SpacedAlignedArrangement(weight, false, new VerticalAlignmentOffsetLambda(verticalAlignment));
    }
}
