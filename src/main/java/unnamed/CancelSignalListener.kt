/*
 * Cancels the wrapped CancellationSignal on every call, whatever the cause, including null.
 */
package unnamed

import android.os.CancellationSignal

class CancelSignalListener(private val canceller: CancellationSignal) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        canceller.cancel()
    }

}
