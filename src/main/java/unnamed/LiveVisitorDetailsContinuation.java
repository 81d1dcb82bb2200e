/*
 * Keeps the state of a suspended getLiveVisitorDetails call on a CannedReplyRepository across a
 * suspension: two saved objects, two saved longs, the resume label and the latest result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes getLiveVisitorDetails after a suspension
public final class LiveVisitorDetailsContinuation extends ContinuationImpl {
    Object savedObject1;
    Object savedObject0;
    long savedLong1;
    long savedLong0;
    int label;
    Object result;
    final CannedReplyRepository repository;

    public LiveVisitorDetailsContinuation(CannedReplyRepository repository, Continuation<? super LiveVisitorDetailsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as resuming, following the usual Kotlin
        // coroutine convention. It then re-enters the repository method with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLiveVisitorDetails(0L, 0L, null, this);
    }
}
