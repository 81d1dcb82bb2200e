/*
 * Layout modifier that records the constraints it is measured with in an observable state and lets
 * suspended callers wait for them. measure writes the incoming constraints to backgroundState
 * before measuring the child, then reports a layout of exactly the child's size that places the
 * child. awaitConstraints collects the first value from a flow over that state. Intrinsic sizes
 * and the all, any and then operations delegate to shared helpers.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SizeModifier implements LayoutElement, ConstraintsAwaiter {
    public final ConnectionState2 backgroundState;

    public SizeModifier() {
        long initial = ConstraintsDefaults.INITIAL;
        // Seeded with ConstraintsDefaults.INITIAL until the first measure replaces it.
        this.backgroundState = AppUtils.wrapNullableValue(new Constraints2(initial));
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ViewUtils2.matchesFirst(this, predicate);
    }

    @Override
    public final boolean any(Function1 predicate) {
        return ViewUtils2.matchesSecond(this, predicate);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // Folds only this element: operation is applied once, with the initial value and this
        // modifier.
        return operation.invoke(initial, this);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicContext context, IntrinsicMeasurableItem measurable, int size) {
        return CommonUtils2.minIntrinsicWidth(this, context, measurable, size);
    }

    @Override
    public final Object awaitConstraints(SuspendContinuation continuation) {
        return BundleArgsHelper.collectFirst(new FlowWrapper(this.backgroundState, 2), continuation);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicContext context, IntrinsicMeasurableItem measurable, int size) {
        return CommonUtils2.maxIntrinsicHeight(this, context, measurable, size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicContext context, IntrinsicMeasurableItem measurable, int size) {
        return CommonUtils2.minIntrinsicHeight(this, context, measurable, size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicContext context, IntrinsicMeasurableItem measurable, int size) {
        return CommonUtils2.maxIntrinsicWidth(this, context, measurable, size);
    }

    @Override
    public final LayoutResult measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
        Constraints2 newConstraints = new Constraints2(constraints);
        ConnectionState2 state = this.backgroundState;
        // The update happens before the child is measured, so observers see the new constraints on
        // every pass, even if measuring the child then throws.
        state.update(null, newConstraints);
        MeasuredChild child = measurable.measureChild(constraints);
        int width = child.width;
        int height = child.height;
        return ViewUtils2.fillTimeRange(scope, width, height, new PlaceableLayoutBlock(child));
    }

    @Override
    public final Modifier2 then(Modifier2 other) {
        return ViewUtils2.combineModifiers(this, other);
    }
}
