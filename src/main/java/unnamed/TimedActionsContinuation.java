/*
 * Keeps the state of a suspended TimedActions.runTimed call between resumptions: three saved
 * objects, the resume label and the latest result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes TimedActions.runTimed after a suspension
public final class TimedActionsContinuation extends ContinuationImpl {
    Object savedObject1;
    Object savedObject0;
    int label;
    Object savedObject2;
    Object result;

    public TimedActionsContinuation(Continuation<? super TimedActionsContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before runTimed is re-entered with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return TimedActions.runTimed(null, 0L, this);
    }
}
