/*
 * Keeps pending requests, each carrying a continuation, and settles them in bulk: cancelAll
 * cancels every continuation with one exception, while resumeAll resumes each with Unit and then
 * empties the vector.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class CancellableRequests {
    public final ObjectVector requests = new ObjectVector(new PendingRequest[16]);
    
    public final void cancelAll(CancellationException exception) {
        ObjectVector requests = this.requests;
        int size = requests.size;
        // The cancel loop runs over this snapshot of size entries rather than the live vector, so
        // it is unaffected if cancelling changes requests.
        PendingContinuation[] arrayOfCancellableContinuation = new PendingContinuation[size];
        for (int i = 0; i < size; i++) {
            arrayOfCancellableContinuation[i] = ((PendingRequest) requests.elements[i]).continuation;
        }
        for (int index = 0; index < size; index++) {
            arrayOfCancellableContinuation[index].cancel(exception);
        }
        // Cancelling is expected to leave the vector empty; leftover entries are reported, not
        // cleared.
        if (requests.size == 0) {
            return;
        }
        DebugLog.reportError("uncancelled requests present");
    }
    
    public final void resumeAll() {
        ObjectVector requests = this.requests;
        // until(0, size) gives first 0 and last size - 1; for size 0, last is -1 and the loop is
        // skipped.
        IntProgression range = RangesKt.until(0, requests.size);
        int first = range.getFirst();
        int last = range.getLast();
        if (first <= last)
            while (true) {
                ((PendingRequest) requests.elements[first]).continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                if (first == last)
                    break;
                ++first;
            }
        // Unlike cancelAll, this path empties the vector itself after resuming.
        requests.clear();
    }
}
