/*
 * Captures the arguments of a segmented-bar draw so they can be replayed later as a two-argument
 * function taking a Composer and an Integer.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemsDrawer implements Function2 {

    public final ArrayList firstList;

    public final ArrayList secondList;

    public final Modifier2 state;
    public final float offsetX;
    public final float offsetY;

    public final ComposableContent paint;
    public final int flags;

    public ItemsDrawer(
        ArrayList firstList,
        ArrayList secondList,
        Modifier2 state,
        float offsetX,
        float offsetY,
        ComposableContent paint,
        int flags
    ) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.state = state;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.paint = paint;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // The second argument is unboxed as an Integer but its value is not used; only the
        // Composer reaches the draw call.
        Composer composer = (Composer) value;
        ((Integer) value2).intValue();

        // The stored flags go in with bit 0 set before ComposeUtils.mixBits; for example, flags 4
        // become 5.
        SegmentedBarLayout.drawSegments(
            this.firstList, 
            this.secondList, 
            this.state, 
            this.offsetX, 
            this.offsetY, 
            this.paint, 
            composer, 
            ComposeUtils.mixBits(this.flags | 1)
        );

        return Unit.INSTANCE;
    }
}
