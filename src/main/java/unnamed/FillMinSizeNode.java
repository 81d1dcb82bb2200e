/*
 * Measures its single child. When the node is enabled and the ENFORCEMENT local reads true, it
 * raises the reported width and height to at least TouchTargetDefaults.MIN_SIZE converted to
 * pixels. The child and both sizes are handed to CenteredPlaceAction for placement. The four
 * intrinsic-size overrides pass this node to the matching CommonUtils2 helpers.
 */
package unnamed;

public final class FillMinSizeNode extends ModifierNodeBase implements c23, eb8 {
    @Override
    public final int d(r19 intrinsicMeasurable, it7 intrinsicMeasurable2, int i) {
        return CommonUtils2.maxIntrinsicHeightOfNode(this, intrinsicMeasurable, intrinsicMeasurable2, i);
    }

    @Override
    public final int e(r19 intrinsicMeasurable, it7 intrinsicMeasurable2, int i) {
        return CommonUtils2.maxIntrinsicWidthOfNode(this, intrinsicMeasurable, intrinsicMeasurable2, i);
    }

    @Override
    public final DisplayTarget g(cb9 measureScope, MeasurableChild measurableChild, long constraints) {
        long minSize;
        int max;
        int max2;
        // Both the enabled flag and the local value must be true; if either is false, the child's
        // own size is reported unchanged.
        boolean enforce = this.enabled && ((Boolean) DimensionUtils.readLocal(this, TouchTargetDefaults.ENFORCEMENT)).booleanValue();
        minSize = TouchTargetDefaults.MIN_SIZE;
        lpb placeableMeasureChild = measurableChild.measureChild(constraints);
        if (enforce) {
            // Only ever grows the size. Example: a child 30 px wide with a minimum width of 48 px
            // gives 48, while a 60 px child keeps 60.
            max = Math.max(placeableMeasureChild.width, measureScope.toPx(d05.unpackWidth(minSize)));
        } else {
            max = placeableMeasureChild.width;
        }
        if (enforce) {
            max2 = Math.max(placeableMeasureChild.height, measureScope.toPx(d05.unpackHeight(minSize)));
        } else {
            max2 = placeableMeasureChild.height;
        }
        // The final size and the child's own measured size both go to the placement action, so it
        // knows the extra space around the child.
        return ViewUtils2.fillTimeRange(measureScope, max, max2, new CenteredPlaceAction(max, placeableMeasureChild, max2));
    }

    @Override
    public final int f(r19 intrinsicMeasurable, it7 intrinsicMeasurable2, int i) {
        return CommonUtils2.minIntrinsicHeightOfNode(this, intrinsicMeasurable, intrinsicMeasurable2, i);
    }

    @Override
    public final int j(r19 intrinsicMeasurable, it7 intrinsicMeasurable2, int i) {
        return CommonUtils2.minIntrinsicWidthOfNode(this, intrinsicMeasurable, intrinsicMeasurable2, i);
    }
}
