/*
 * Cancels the held CancellationSignal on every call, whatever the throwable, null included.
 */
package unnamed

import android.os.CancellationSignal

class CancelOnThrowLambda(
    private val signal: CancellationSignal
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        signal.cancel()
    }
}
