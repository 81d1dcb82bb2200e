/*
 * Handles a pointer position by first passing toolState to onSetShapeMode every time. Then, in
 * shape mode or when the tool type is Shapes, it stores the position as an integer offset and sets
 * the visibility state to true. Otherwise it asks CoroutineUtil to show a message with the
 * context.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShapeToggleCallback implements Function1 {
    public final int variant;
    public final Function1 onSetShapeMode;
    public final ToolState toolState;
    public final boolean isShapeMode;
    public final StateHolder shapeToolOffset;
    public final Context context;
    public final StateHolder isShapeToolVisible;

    public ShapeToggleCallback(Function1 callback, ToolState state, boolean isShapeMode, StateHolder offsetState, Context context, StateHolder visibleState, int variant) {
        this.variant = variant;
        this.onSetShapeMode = callback;
        this.toolState = state;
        this.isShapeMode = isShapeMode;
        this.shapeToolOffset = offsetState;
        this.context = context;
        this.isShapeToolVisible = visibleState;
    }

    @Override
    public final Object invoke(Object offsetObj) {
        long bytes = ((PointerPosition) offsetObj).packedValue;
        this.onSetShapeMode.invoke(this.toolState);
        if (this.isShapeMode || this.toolState.toolType == PenType.Shapes) {
            // truncates both packed float coordinates to ints and packs them again
            long combined = (long) (int) Float.intBitsToFloat((int) (bytes >> 32)) << 32
                    | 0xFFFFFFFFL & (int) Float.intBitsToFloat((int) (bytes & 0xFFFFFFFFL));
            // For example, packed floats 12.7 and -3.2 become the ints 12 and -3. The 0xFFFFFFFFL
            // mask keeps the sign bits of -3 out of the high half, giving 12 << 32 | 0xFFFFFFFD.
            IntPosition offset = new IntPosition(combined);
            this.shapeToolOffset.setValue(offset);
            this.isShapeToolVisible.setValue(Boolean.TRUE);
        } else {
            CoroutineUtil.showMessage(this.context);
        }
        return Unit.INSTANCE;
    }
}
