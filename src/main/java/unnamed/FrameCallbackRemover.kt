/*
 * Cancellation or completion handler that removes the callback from the owner's choreographer for
 * any cause, including null.
 */
package unnamed

import android.view.Choreographer

internal class FrameCallbackRemover(
    private val owner: FrameCallbackHolder,
    private val callback: Choreographer.FrameCallback
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.choreographer.removeFrameCallback(callback)
    }
}
