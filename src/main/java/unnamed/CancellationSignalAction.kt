/*
 * Runs a callback through ResultBundleHandler.runOrCancel, passing along the given cancellation
 * signal.
 */
package unnamed

import android.os.CancellationSignal

object CancellationSignalAction : (CancellationSignal, () -> Unit) -> Unit {
    override fun invoke(signal: CancellationSignal, f: () -> Unit) {
        ResultBundleHandler.runOrCancel(signal, f)
    }
}
