/*
 * Links a job's completion to an AwaitContinuation. The constructor registers this handler on the
 * job. On completion, invoke unlinks the handler from the owner and releases the registration, and
 * it cancels through cancelIfJob when a cause is present.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandler implements Function1 {

    public final AwaitContinuation owner;
    public DisposableHandleType registration;

    public final CoroutineJob handle;

    public CancelHandler(AwaitContinuation owner, CoroutineJob handle) {
        this.owner = owner;
        this.handle = handle;
        DisposableHandleType value = handle.invokeOnCompletionOptions(true, true, this);
        // If the job finished during registration, registration stays null and dispose has nothing
        // to release.
        if (!handle.isCompleted()) this.registration = value;
    }

    public final void dispose() {
        DisposableHandleType value = this.registration;
        if (value != null) {
            // Nulling the field first makes a repeated dispose a no-op.
            this.registration = null;
            value.dispose();
        }
    }

    @Override
    public final Object invoke(Object value) {
        Throwable thrown = (Throwable) value;
        AwaitContinuation jobWithHandler;
        // Detach this handler from the owner unless another handler replaced it
        do {
            jobWithHandler = this.owner;
        } while (!AwaitContinuation.jobCancellationHandlerUpdater.compareAndSet(jobWithHandler, this, null) && AwaitContinuation.jobCancellationHandlerUpdater.get(jobWithHandler) == this);
        this.dispose();
        if (thrown != null) {
            AwaitContinuation.cancelIfJob(jobWithHandler, this.handle, thrown);
        }
        return Unit.INSTANCE;
    }
}
