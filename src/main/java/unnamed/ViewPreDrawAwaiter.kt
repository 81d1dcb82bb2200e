/*
 * Suspends until a view's size can be given. A known size is returned at once. Otherwise a
 * pre-draw listener on the view's tree observer resumes the coroutine, and cancellation removes
 * that listener. Equality and hash depend only on the wrapped view.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewPreDrawAwaiter(val view: View) : SizeSource {

    override suspend fun awaitPreDraw(): ResolvedSize {
        // A size that is already known is returned without waiting for a layout pass.
        val size = ViewSizes.currentSize(this)
        if (size != null) {
            return size
        }
        return suspendCancellableCoroutine { continuation ->
            val observer = view.getViewTreeObserver()

            val listener = PreDrawSizeListener(this, observer, continuation)

            observer.addOnPreDrawListener(listener)
            // Removing the listener on cancellation stops an abandoned wait from leaving it
            // attached to the observer.
            continuation.invokeOnCancellation(PreDrawListenerRemover(this, observer, listener))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ViewPreDrawAwaiter) {
            return false
        }
        return this.view == other.view
    }

    override fun hashCode(): Int {
        // Only the view affects the hash, which keeps it consistent with equals.
        return this.view.hashCode() * 31 + 1231
    }
}
