/*
 * Measure policy that measures every child with the incoming constraints and returns the
 * constraints' max width. The height is the larger of the tallest child and a default height.
 * Intrinsic sizes go to shared helpers. measure records the smallest origin line and the largest
 * bounds line across children, and those lines choose the default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StackMeasurePolicy implements MeasurePolicy {
    public static final StackMeasurePolicy INSTANCE = new StackMeasurePolicy();

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicsScope intrinsicsScope, List list, int i) {
        return ViewUtils2.measureHeightIntrinsicMax(this, intrinsicsScope, list, i);
    }

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicsScope intrinsicsScope, List list, int i) {
        return ViewUtils2.measureWidthIntrinsicMax(this, intrinsicsScope, list, i);
    }

    @Override // unnamed.MeasurePolicy
    public final DisplayTarget measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        // MIN_VALUE marks "no line yet", the same value alignmentPosition returns when a child
        // lacks the line.
        int i = Integer.MIN_VALUE;
        int i2 = Integer.MIN_VALUE;
        int iMax = 0;
        for (int i3 = 0; i3 < size; i3++) {
            Placeable placeableMeasureChild = ((MeasurableChild) list.get(i3)).measureChild(j);
            arrayList.add(placeableMeasureChild);
            // Keeps the smallest origin line among children that report one; e.g. lines at 10 and
            // 14 leave i at 10.
            if (placeableMeasureChild.alignmentPosition(Constants2.originHandler) != Integer.MIN_VALUE && (i == Integer.MIN_VALUE || placeableMeasureChild.alignmentPosition(Constants2.originHandler) < i)) {
                i = placeableMeasureChild.alignmentPosition(Constants2.originHandler);
            }
            // Keeps the largest bounds line; e.g. lines at 12 and 20 leave i2 at 20.
            if (placeableMeasureChild.alignmentPosition(Constants2.boundsHandler) != Integer.MIN_VALUE && (i2 == Integer.MIN_VALUE || placeableMeasureChild.alignmentPosition(Constants2.boundsHandler) > i2)) {
                i2 = placeableMeasureChild.alignmentPosition(Constants2.boundsHandler);
            }
            iMax = Math.max(iMax, placeableMeasureChild.height);
        }
        // The taller default applies only when both alignment lines exist and differ.
        boolean distinctLines = i != i2 && i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE;
        // roundToPx converts the default to pixels and a taller child wins; e.g. a 40 px default
        // with children of 30 and 48 px gives 48.
        int iMax2 = Math.max(measureScope.roundToPx(distinctLines ? StackDefaults.multiLineHeight : StackDefaults.singleLineHeight), iMax);
        // Placement is deferred to a lambda that receives the measured children and the final
        // height.
        return ViewUtils2.fillTimeRange(measureScope, Constraints2.maxWidth(j), iMax2, new TextPlaceablesLambda(arrayList, iMax2));
    }

    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicHeight(IntrinsicsScope intrinsicsScope, List list, int i) {
        return ViewUtils2.measureHeightIntrinsicMin(this, intrinsicsScope, list, i);
    }

    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicWidth(IntrinsicsScope intrinsicsScope, List list, int i) {
        return ViewUtils2.measureWidthIntrinsicMin(this, intrinsicsScope, list, i);
    }
}
