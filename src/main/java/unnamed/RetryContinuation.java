/*
 * Holds the suspended state of MultiTableInvalidator.retry. The int and object slots, label and
 * result are carried between suspensions, and invokeSuspend re-enters retry with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    int I$2;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final MultiTableInvalidator this$0;

    /**
     * The caller's continuation is handed to ContinuationImpl, which resumes it with retry's
     * outcome once retry completes.
     */
    public RetryContinuation(MultiTableInvalidator multiTableInvalidator, Continuation<? super RetryContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.this$0 = multiTableInvalidator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return MultiTableInvalidator.retry(this.this$0, null, 0, this);
    }
}
