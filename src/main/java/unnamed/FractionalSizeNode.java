/*
 * Layout modifier node that can force a child's width, height or both to a fraction of the
 * incoming maximum constraint, depending on the orientation field. All four intrinsic measurements
 * are handed to CommonUtils2 helpers together with this node. The measure method builds new
 * constraints one axis at a time, measures the child with them, and reports the child's resulting
 * size.
 */
package unnamed;

public final class FractionalSizeNode extends ModifierNodeBase implements LayoutModifierNode {
  public Orientation3 orientation;
  public float widthFraction;

  @Override
  public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
    // Each intrinsic query passes this node and its arguments unchanged to the matching
    // CommonUtils2 helper.
    return CommonUtils2.maxIntrinsicHeightOfNode(this, intrinsicMeasureScope, intrinsicMeasurable, i);
  }

  @Override
  public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
    return CommonUtils2.maxIntrinsicWidthOfNode(this, intrinsicMeasureScope, intrinsicMeasurable, i);
  }

  @Override
  public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
    return CommonUtils2.minIntrinsicHeightOfNode(this, intrinsicMeasureScope, intrinsicMeasurable, i);
  }

  @Override
  public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
    return CommonUtils2.minIntrinsicWidthOfNode(this, intrinsicMeasureScope, intrinsicMeasurable, i);
  }

  @Override
  public final DisplayTarget measure(MeasureScope measureScope, Measurable measurable, long j) {
    int minWidth;
    int maxWidth;
    int minHeight;
    int maxHeight;
    boolean hasBoundedWidth = Constraints2.hasBoundedWidth(j);
    Orientation3 orientation = this.orientation;
    // Width is fixed only when the max width is bounded and the orientation is not Vertical. For
    // example, with max 400, min 0 and fraction 0.5, the width becomes 200, and min and max are
    // both 200.
    if (hasBoundedWidth && orientation != Orientation3.Vertical) {
      // Fixed width: the fraction of the max width, clamped to the constraints
      int width = Math.round(Constraints2.getMaxWidth(j) * this.widthFraction);
      int lowerBound = Constraints2.getMinWidth(j);
      maxWidth = Constraints2.getMaxWidth(j);
      // A fraction below the minimum is raised to the minimum. For example, with min 300 and max
      // 400, a fraction of 0.5 gives 300.
      if (width < lowerBound) {
        width = lowerBound;
      }
      // If the rounded width is above the maximum, maxWidth keeps its constraint value, so the
      // result never exceeds the incoming max width.
      if (width <= maxWidth) {
        maxWidth = width;
      }
      minWidth = maxWidth;
    } else {
      minWidth = Constraints2.getMinWidth(j);
      maxWidth = Constraints2.getMaxWidth(j);
    }
    // Height follows the same rule and is skipped for Horizontal. It uses the same widthFraction
    // field as the width.
    if (Constraints2.hasBoundedHeight(j) && orientation != Orientation3.Horizontal) {
      // Fixed height: the fraction of the max height, clamped to the constraints
      int height = Math.round(Constraints2.getMaxHeight(j) * this.widthFraction);
      int lowerBound = Constraints2.getMinHeight(j);
      maxHeight = Constraints2.getMaxHeight(j);
      if (height < lowerBound) {
        height = lowerBound;
      }
      if (height <= maxHeight) {
        maxHeight = height;
      }
      minHeight = maxHeight;
    } else {
      minHeight = Constraints2.getMinHeight(j);
      maxHeight = Constraints2.getMaxHeight(j);
    }
    // On an axis that was not fixed, the child gets the original min and max for that axis.
    Placeable placeable = measurable.measure(ConstraintsFactory.createConstraints(minWidth, maxWidth, minHeight, maxHeight));
    return ViewUtils2.fillTimeRange(measureScope, placeable.width, placeable.height, new PlaceablePlacer2(placeable));
  }
}
