/*
 * SizedLayoutNode is a layout modifier node that measures its single child with the incoming
 * constraints unchanged and reports the child's own size. The four intrinsic-size queries all go
 * to shared CommonUtils2 helpers, each given this node. Placement is left to a lambda that holds
 * the node, the placeable and the scope.
 */
package unnamed;

public final class SizedLayoutNode extends ModifierNodeBase implements LayoutModifierNode {
    public float width;
    public float height;
    public boolean fillMaxSize;

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int h) {
        return CommonUtils2.minIntrinsicWidthOfNode(this, scope, measurable, h);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int w) {
        return CommonUtils2.maxIntrinsicHeightOfNode(this, scope, measurable, w);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int w) {
        return CommonUtils2.minIntrinsicHeightOfNode(this, scope, measurable, w);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int h) {
        return CommonUtils2.maxIntrinsicWidthOfNode(this, scope, measurable, h);
    }

    @Override
    public final boolean isAutoInvalidateEnabled() {
        return false;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, MeasurableChild measurable, long j) {
        // The child gets constraints j as they arrive, so the width, height and fillMaxSize fields
        // do not change how it is measured here.
        Placeable placeable = measurable.measureChild(j);
        // The result takes the child's measured width and height. Positioning happens later, when
        // the lambda runs during placement.
        return ViewUtils2.fillTimeRange(measureScope, placeable.width, placeable.height, new PlaceableOffsetLambda2(this, placeable, measureScope));
    }
}
