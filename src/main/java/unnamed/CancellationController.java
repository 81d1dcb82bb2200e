/*
 * Runs cancellation only once: the first cancel() sets the flags under the object lock, then runs
 * the stored callbacks and the CancellationSignal outside it. isCancelling is cleared and
 * notifyAll is called in finally, so waiting threads wake even if a callback throws.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationController {
    public boolean canceled;
    public boolean isCancelling;
    public CancellationState cancellationState;
    public CancellationSignal signal;

    public final void cancel() {
        CancellationState state;
        CancellationSignal cancelSignal;
        synchronized (this) {
            if (canceled) return;
            canceled = true;
            isCancelling = true;
            state = cancellationState;
            cancelSignal = signal;
        }

        try {
            if (state != null) {
                Runnable onCancel = (Runnable) state.onCancel;
                BottomSheetHost activity = (BottomSheetHost) state.host;
                Runnable onFallback = (Runnable) state.onFallback;
                // With no onCancel callback stored, the host is cancelled and onFallback runs
                // instead; otherwise only onCancel runs.
                if (onCancel == null) {
                    activity.cancel();
                    onFallback.run();
                } else {
                    onCancel.run();
                }
            }
            if (cancelSignal != null) {
                cancelSignal.cancel();
            }
        } finally {
            synchronized (this) {
                isCancelling = false;
                notifyAll();
            }
        }
    }
}
