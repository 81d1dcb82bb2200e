/*
 * Helpers that append a SuspendPointerInputElement, keyed by the given key, to a modifier chain,
 * plus a shared pointer event snapshot with an empty list. Both helpers return a new chain made
 * with then and leave the input modifier as it is.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;

public abstract class PointerInputModifiers {
    public static final PointerEventSnapshot emptyPointerInput = new PointerEventSnapshot(EmptyList.INSTANCE, (Object) null);

    public static final Modifier2 suspendPointerInput(Modifier2 modifier, Object key, PointerInputEventHandler pointerInputHandler) {
        // Only the first key is set; the second is null, and both helpers pass the same trailing 6
        // to the element.
        return modifier.then(new SuspendPointerInputElement(key, null, pointerInputHandler, 6));
    }

    public static final Modifier2 suspendPointerInputFunction(Modifier2 modifier, Object key, Function2 block) {
        // A plain two-argument function is wrapped in PointerInputHandlerAdapter so it can stand
        // in for a PointerInputEventHandler.
        return modifier.then(new SuspendPointerInputElement(key, null, new PointerInputHandlerAdapter(block), 6));
    }
}
