/*
 * Layout policy that sizes itself to its largest child. Every intrinsic query returns the maximum
 * of the children's answers, and measure lays the children out at the largest measured width and
 * height. The measured size is also published to the shared SizeStateHolder, and once a lookahead
 * pass has run, only lookahead passes update it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {
    /**
     * Set on the first lookahead measure and never cleared, so later regular passes stop writing
     * the size.
     */
    public boolean lookaheadDone;
    public final SizeStateHolder sizeState;

    public MaxSizeMeasurePolicy(SizeStateHolder sizeState) {
        this.sizeState = sizeState;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicsScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int max = ((IntrinsicMeasurable) list.get(0)).maxIntrinsicHeight(i);
        int lastIndex = ListFactory.lastIndex(list);
        // With a single child the loop is skipped and the first child's value is returned.
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int maxIntrinsicHeight = ((IntrinsicMeasurable) list.get(i2)).maxIntrinsicHeight(i);
                if (maxIntrinsicHeight > max) {
                    max = maxIntrinsicHeight;
                }
                if (i2 != lastIndex) {
                    i2++;
                } else {
                    return max;
                }
            }
        }
        return max;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicsScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int max = ((IntrinsicMeasurable) list.get(0)).maxIntrinsicWidth(i);
        int lastIndex = ListFactory.lastIndex(list);
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int maxIntrinsicWidth = ((IntrinsicMeasurable) list.get(i2)).maxIntrinsicWidth(i);
                if (maxIntrinsicWidth > max) {
                    max = maxIntrinsicWidth;
                }
                if (i2 != lastIndex) {
                    i2++;
                } else {
                    return max;
                }
            }
        }
        return max;
    }

    @Override
    public final DisplayTarget measure_3p2s80s(MeasureScope scope, List list, long j) {
        ArrayList arrayList = new ArrayList(list.size());
        Collection collection = (Collection) list;
        int size = collection.size();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            Placeable measureChild = ((MeasurableChild) list.get(i3)).measureChild(j);
            i2 = Math.max(i2, measureChild.width);
            i = Math.max(i, measureChild.height);
            arrayList.add(measureChild);
        }
        // width in the high 32 bits, height in the low 32 bits
        if (scope.isLookingAhead()) {
            this.lookaheadDone = true;
            this.sizeState.state.setValue(new AlignmentDefaults(((long) i2 << 32) | (i & 0xffffffffL)));
        } else if (!this.lookaheadDone) {
            this.sizeState.state.setValue(new AlignmentDefaults(i & 0xffffffffL | ((long) i2 << 32)));
        }
        // Children are placed through PlaceablesPlacer in measurement order, inside a box of the
        // maximum width and height.
        return ViewUtils2.fillTimeRange(scope, i2, i, new PlaceablesPlacer(arrayList));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicsScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int max = ((IntrinsicMeasurable) list.get(0)).minIntrinsicHeight(i);
        int lastIndex = ListFactory.lastIndex(list);
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int minIntrinsicHeight = ((IntrinsicMeasurable) list.get(i2)).minIntrinsicHeight(i);
                if (minIntrinsicHeight > max) {
                    max = minIntrinsicHeight;
                }
                if (i2 != lastIndex) {
                    i2++;
                } else {
                    return max;
                }
            }
        }
        return max;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicsScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int max = ((IntrinsicMeasurable) list.get(0)).minIntrinsicWidth(i);
        int lastIndex = ListFactory.lastIndex(list);
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int minIntrinsicWidth = ((IntrinsicMeasurable) list.get(i2)).minIntrinsicWidth(i);
                if (minIntrinsicWidth > max) {
                    max = minIntrinsicWidth;
                }
                if (i2 != lastIndex) {
                    i2++;
                } else {
                    return max;
                }
            }
        }
        return max;
    }
}
