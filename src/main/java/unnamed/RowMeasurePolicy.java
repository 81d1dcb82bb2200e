/*
 * Stateless measure policy shared through INSTANCE. It measures every child with the incoming
 * constraints and sizes the layout to the largest child in each direction. Intrinsic sizes are
 * delegated to ViewUtils2 helpers, which receive this policy back. The measured children go to
 * fillTimeRange in a ChildPlacement that keeps their order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RowMeasurePolicy implements ChildMeasurePolicy {

    public static final RowMeasurePolicy INSTANCE = new RowMeasurePolicy();

    @Override
    public final int maxIntrinsicHeight(IntrinsicsScope intrinsicsScope, List measurables, int i) {
        return ViewUtils2.measureHeightIntrinsicMax(this, intrinsicsScope, measurables, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicsScope intrinsicsScope, List measurables, int i) {
        return ViewUtils2.measureWidthIntrinsicMax(this, intrinsicsScope, measurables, i);
    }

    @Override
    public final DisplayTarget measure_3p2s80s(MeasuringScope measureScope, List list, long constraints) {
        // Sized to the child count, so adding the measured children does not grow the list.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        int width = 0;
        int height = 0;
        for (int index = 0; index < size; index++) {
            // Each child gets the parent's constraints unchanged, whatever earlier children
            // measured to.
            MeasuredChild child = ((MeasurableChild) list.get(index)).measureChild(constraints);
            // Width and height are separate maxima: children of 40x10 and 20x30 give 40x30.
            width = Math.max(width, child.width);
            height = Math.max(height, child.height);
            arrayList.add(child);
        }
        // Without children the layout takes the minimum size allowed.
        if (list.isEmpty()) {
            width = Constraints2.minWidth(constraints);
            height = Constraints2.minHeight(constraints);
        }
        // Size and placement are passed to fillTimeRange together.
        return ViewUtils2.fillTimeRange(measureScope, width, height, new ChildPlacement(arrayList));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicsScope intrinsicsScope, List measurables, int i) {
        return ViewUtils2.measureHeightIntrinsicMin(this, intrinsicsScope, measurables, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicsScope intrinsicsScope, List measurables, int i) {
        return ViewUtils2.measureWidthIntrinsicMin(this, intrinsicsScope, measurables, i);
    }
}
