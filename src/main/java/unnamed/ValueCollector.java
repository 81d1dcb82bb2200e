/*
 * Flow collector that, for each emitted value, sets the owner's index state to the index of the
 * owner's current item, or 0 when there is none. Kind 0 also clears the owner's pending state; any
 * other kind only updates the index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ValueCollector implements FlowCollector4{
    public final IntegerWrapper owner;
    public final int kind;


    public ValueCollector(IntegerWrapper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // The value is only cast and unboxed, so a null or non-Boolean value throws here;
                // its content is not used.
                boolean ignored = (Boolean) value;
                LazyListItemInfo layoutInfo = owner.getCurrentItemInfo();
                int index = layoutInfo == null ? 0 : ((LazyLayoutMeasuredItem) layoutInfo).index;
                // The state is written only on a change, so it is never set to the value it
                // already holds.
                if (index != owner.getCurrentIndex()) {
                    owner.indexState.setValue(index);
                }
                owner.pendingState.setValue(null);
                return Unit.a;
            }
        }
        // Any kind other than 0 expects a LazyListItemInfo and does nothing with it beyond the
        // cast.
        LazyListItemInfo it = (LazyListItemInfo) value;
        LazyListItemInfo layoutInfo = this.owner.getCurrentItemInfo();
        int index = layoutInfo == null ? 0 : ((LazyLayoutMeasuredItem) layoutInfo).index;
        if (index != this.owner.getCurrentIndex()) {
            this.owner.indexState.setValue(index);
        }
        return Unit.a;
    }
}
