/*
 * Adapts gesture detection to a Compose pointer input handler. Every variant calls
 * TimedActions.detectGestures with the same sink, keys, continuation and trailing arguments. The
 * variants differ only in the code given to the AnchorChangeListener that wraps content.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final Function0 keys;
    public final Function2 content;
    /**
     * Selects the listener code: 0 maps to 8, 1 to 9, 2 to 10, 3 to 20, 4 to 21, and anything else
     * to 22.
     */
    public final int variant;

    public PointerInputHandler(Function0 keys, Function2 content, int variant) {
        this.variant = variant;
        this.keys = keys;
        this.content = content;
    }

    @Override
    public final Object invoke(MapEventSink eventSink, Continuation continuation) {
        switch (variant) {
            case 0:
                AnchorChangeListener listener0 = new AnchorChangeListener(content, 8);
                Object result0 = TimedActions.detectGestures(eventSink, null, keys, listener0, continuation, 5);
                // A suspended detection returns the COROUTINE_SUSPENDED marker so the caller's
                // coroutine resumes later, while a finished one returns Unit.
                if (result0 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result0;
                }
                return Unit.INSTANCE;

            case 1:
                AnchorChangeListener listener1 = new AnchorChangeListener(content, 9);
                Object result1 = TimedActions.detectGestures(eventSink, null, keys, listener1, continuation, 5);
                if (result1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result1;
                }
                return Unit.INSTANCE;

            case 2:
                AnchorChangeListener listener2 = new AnchorChangeListener(content, 10);
                Object result2 = TimedActions.detectGestures(eventSink, null, keys, listener2, continuation, 5);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result2;
                }
                return Unit.INSTANCE;

            case 3:
                AnchorChangeListener listener3 = new AnchorChangeListener(content, 20);
                Object result3 = TimedActions.detectGestures(eventSink, null, keys, listener3, continuation, 5);
                if (result3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result3;
                }
                return Unit.INSTANCE;

            case 4:
                AnchorChangeListener listener4 = new AnchorChangeListener(content, 21);
                Object result4 = TimedActions.detectGestures(eventSink, null, keys, listener4, continuation, 5);
                if (result4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result4;
                }
                return Unit.INSTANCE;

            // Any variant outside 0 to 4, negatives included, ends up here with code 22.
            default:
                AnchorChangeListener listener5 = new AnchorChangeListener(content, 22);
                Object result5 = TimedActions.detectGestures(eventSink, null, keys, listener5, continuation, 5);
                if (result5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result5;
                }
                return Unit.INSTANCE;
        }
    }
}
